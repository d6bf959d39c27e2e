/*
 * Same full-height, optionally drag-locked grid as GridViewForScrollView, adding no behaviour of
 * its own.
 */
package com.bratetra.fivelife.widget;

import android.content.Context;
import android.util.AttributeSet;

/*
 * 显示全部行的GridView
 */

public class GridViewForScrollViewTwo extends GridViewForScrollView {
    public GridViewForScrollViewTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

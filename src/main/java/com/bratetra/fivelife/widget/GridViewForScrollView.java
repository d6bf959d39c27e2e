/*
 * GridView that measures tall enough to show every row, and ignores drag moves after
 * setIsMove(false).
 */
package com.bratetra.fivelife.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/*
 * 显示全部行的GridView，setIsMove(false)时不随拖动滚动
 */

public class GridViewForScrollView extends GridView {
    private boolean mIsMove = true;

    public GridViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsMove(boolean isMove) {
        mIsMove = isMove;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A huge AT_MOST height makes GridView report its full content height. The shift by 2
        // keeps the size within MeasureSpec's size bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!mIsMove && ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Consuming only MOVE stops scrolling, while down and up still arrive so taps work.
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}

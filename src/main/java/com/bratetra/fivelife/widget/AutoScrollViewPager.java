/*
 * ViewPager that, after startAutoScroll, moves one page every mInterval milliseconds and wraps
 * from the last page to the first. It does this by reposting one Runnable to itself, and detaching
 * from the window stops it.
 */
package com.bratetra.fivelife.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/*
 * 轮播图ViewPager：startAutoScroll后每隔interval毫秒翻到下一页
 */

public class AutoScrollViewPager extends ViewPager {
    private long mInterval = 1500;
    private final Runnable mScroll = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                // With 3 pages the order is 0, 1, 2, 0. With 0 or 1 page nothing moves, but the
                // Runnable still reschedules.
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount());
            }
            postDelayed(this, mInterval);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        // Removing first leaves only one pending callback when start is called twice.
        removeCallbacks(mScroll);
        postDelayed(mScroll, mInterval);
    }

    public void stopAutoScroll() {
        removeCallbacks(mScroll);
    }

    /**
     * A new interval applies from the next rescheduling, not to the callback already waiting.
     */
    public void setInterval(long interval) {
        mInterval = interval;
    }

    public void setSlideBorderMode(int slideBorderMode) {
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}

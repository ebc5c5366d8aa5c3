/*
 * A ViewPager that never responds to touch and animates every page change over a fixed 350 ms.
 * Both touch hooks return false, so swipes are neither intercepted from children nor handled by
 * the pager. The constructor swaps in its own scroller through reflection.
 */
package com.welvevex.buataplikasiandroid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class NonSwipeableVPager extends ViewPager {

    public NonSwipeableVPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            // Replaces ViewPager's field mScroller with a fixed-duration scroller. If reflection fails,
            // the trace is printed and the default stays.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            mScroller.set(this, new FixedSpeedScroller(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves every event with the child views, so the pager never takes over a
        // drag.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Reports each event as unconsumed, so the pager itself never reacts to a swipe.
        return false;
    }

    /**
     * The decelerate interpolator makes each page change slow down toward its end.
     */
    public class FixedSpeedScroller extends Scroller {
        public FixedSpeedScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, 350);
        }
    }
}

/*
 * A LinearLayoutManager whose smooth scrolls move at a fixed time per pixel scaled by screen
 * density. Layout and instant jumps are left to the base class.
 */
package com.welvevex.buataplikasiandroid.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SpeedyLinearLayoutManager extends LinearLayoutManager {

    public SpeedyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public SpeedyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is built on each call and aimed at the requested adapter position.
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

            @Override
            public PointF computeScrollVectorForPosition(int center) {
                // Delegates to the base, which works out the direction toward the target from the
                // layout manager.
                return super.computeScrollVectorForPosition(center);
            }

            // Fixed scroll speed per pixel, scaled by screen density
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // The result is milliseconds per pixel. On a 480 dpi screen, 50 / 480 ≈ 0.104 ms,
                // so a 1000 px run takes about 104 ms of linear travel.
                return 50f / displayMetrics.densityDpi;
            }
        };

        // The target has to be set before starting so the scroller knows which position to seek.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}

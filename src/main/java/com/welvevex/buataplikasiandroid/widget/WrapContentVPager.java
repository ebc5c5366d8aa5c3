/*
 * A view pager that measures each attached child with an unbounded height, then forces its own
 * height to the tallest result before the normal measure runs.
 */
package com.welvevex.buataplikasiandroid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class WrapContentVPager extends ViewPager {

    public WrapContentVPager(Context context) {
        super(context);
    }

    public WrapContentVPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes the height of its tallest page, so it can stand with wrap_content.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // UNSPECIFIED lets each page report its natural height whatever bounds the pager has.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > height) height = h;
        }
        // With no children, or only children of zero height, the parent's original spec is kept.
        if (height != 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

/*
 * A ViewPager with the parent's blocked touch handling and fixed-speed scroller that also reports
 * it can never scroll horizontally in either direction.
 */
package com.welvevex.buataplikasiandroid.widget;

import android.content.Context;
import android.util.AttributeSet;

public class DisableHorizontalViewPager extends NonSwipeableVPager {

    public DisableHorizontalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return false;
    }
}

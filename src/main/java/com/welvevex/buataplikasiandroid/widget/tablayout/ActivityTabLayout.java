/*
 * Extends the Material TabLayout only by forwarding the XML constructor, with no added behavior.
 */
package com.welvevex.buataplikasiandroid.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

public class ActivityTabLayout extends TabLayout {
    public ActivityTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

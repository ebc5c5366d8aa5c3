/*
 * The Material TabLayout with no changes; only the inflation constructor is declared.
 */
package com.welvevex.buataplikasiandroid.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

public class MyAppSpecialTabLayout extends TabLayout {
    public MyAppSpecialTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * A Material TabLayout subclass that declares nothing but the XML inflation constructor.
 */
package com.welvevex.buataplikasiandroid.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

public class MyAppWelbeMexTabLayout extends TabLayout {
    public MyAppWelbeMexTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

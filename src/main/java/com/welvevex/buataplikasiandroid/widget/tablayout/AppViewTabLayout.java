/*
 * A Material TabLayout that also keeps the Context it was inflated with in a public field.
 */
package com.welvevex.buataplikasiandroid.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

public class AppViewTabLayout extends TabLayout {
    public Context context;

    public AppViewTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
}

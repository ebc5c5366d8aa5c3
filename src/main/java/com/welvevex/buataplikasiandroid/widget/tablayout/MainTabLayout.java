/*
 * A Material TabLayout that holds a public TextView reference for a message count; this class
 * never assigns it.
 */
package com.welvevex.buataplikasiandroid.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

public class MainTabLayout extends TabLayout {
    /**
     * Set from outside; getNumMessagesView returns whatever was assigned, which is null until
     * then.
     */
    public TextView numMessagesView;

    public MainTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextView getNumMessagesView() {
        return numMessagesView;
    }
}

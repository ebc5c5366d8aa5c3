/*
 * Builds one text-only tab for each MyAppLayoutTab constant, in declaration order, labelled by
 * that constant's string resource. Each call appends another full set of tabs.
 */
package com.welvevex.buataplikasiandroid.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welvevex.buataplikasiandroid.R;

import com.google.android.material.tabs.TabLayout;

import app.util2.MyAppLayoutTab;

public class MyAppLayoutTabLayout extends TabLayout {
    public MyAppLayoutTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void populateMenuTabs() {
        int menuSize = MyAppLayoutTab.values().length;
        for (int i = 0; i < menuSize; i++) {
            // titleResId is a string resource id, resolved to the label text below. values()
            // returns a new array on each call.
            int menuIndex = MyAppLayoutTab.values()[i].titleResId;
            View customView = LayoutInflater.from(getContext()).inflate(R.layout.tab_my_app_layout_menu, null);
            TextView menuText = customView.findViewById(R.id.tab_menu_text);
            menuText.setText(getContext().getString(menuIndex));

            Tab tab = newTab();
            tab.setCustomView(customView);
            // addTab selects only the first tab, added while the layout is empty.
            addTab(tab);
        }
    }
}

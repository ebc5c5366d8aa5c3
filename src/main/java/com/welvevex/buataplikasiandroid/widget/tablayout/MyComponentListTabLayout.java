/*
 * Turns a list of TabSection entries into text tabs, one per entry in list order, using the list
 * menu layout. The entries supply only a string resource for each label, and repeated calls keep
 * appending.
 */
package com.welvevex.buataplikasiandroid.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welvevex.buataplikasiandroid.R;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import app.model.TabSection;

public class MyComponentListTabLayout extends TabLayout {
    public MyComponentListTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void populateListTabs(ArrayList<TabSection> pages) {
        // An empty list leaves the layout unchanged. A null list throws NullPointerException here.
        int listSize = pages.size();
        for (int i = 0; i < listSize; i++) {
            // Used as a string resource id, not a position. An id that does not resolve makes
            // getString throw.
            int index = pages.get(i).index;
            View customView = LayoutInflater.from(getContext()).inflate(R.layout.tab_component_list_menu, null);
            TextView menuText = customView.findViewById(R.id.tab_menu_text_list);
            menuText.setText(getContext().getString(index));

            Tab tab = newTab();
            tab.setCustomView(customView);
            // addTab selects only the first tab, added while the layout is empty.
            addTab(tab);
        }
    }
}

/*
 * Fills a Material TabLayout with one custom tab per screen component of an app configuration.
 * Each tab shows an icon fetched by URL. When the configuration's font type is 1, a tab also shows
 * a name and an optional list count. bind only appends tabs, so calling it again on a filled
 * layout duplicates them.
 */
package com.welvevex.buataplikasiandroid.widget.tablayout;

import app.util.UrlBuilder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

import com.google.android.material.tabs.TabLayout;

import app.util2.AppUtils;

import app.model.AppConfigModel;
import app.model.ScreenComponent;

import java.util.Locale;

public class MyAppLayoutDemoTabLayout extends TabLayout {
    public final Context context;

    public MyAppLayoutDemoTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * A null config or a null component list adds no tabs. Otherwise tabs are appended in list
     * order.
     */
    public void bind(AppConfigModel configModel) {
        if (configModel != null) {
            if (configModel.components != null) {
                int iconSize = configModel.components.size();
                for (int i = 0; i < iconSize; i++) {
                    ScreenComponent screenIconData = configModel.components.get(i);
                    View customView;
                    // Font type 1 selects the layout with text labels. Any other value inflates
                    // the icon-only layout and skips all text setup.
                    if (configModel.fontType == 1) {
                        // Inflating with a null root means the root element's layout_ attributes
                        // are not applied. The tab later sizes the custom view itself.
                        customView = LayoutInflater.from(getContext()).inflate(R.layout.app_layout_demo_component_icon, null);
                        TextView iconText = customView.findViewById(R.id.tab_menu_text);
                        iconText.setText(screenIconData.name);

                        TextView iconTextNum = customView.findViewById(R.id.tab_menu_text_num);
                        // The count shows only when the config enables counts (numList 1) and the
                        // component's category is 1. For example, a listCount of 5 is formatted
                        // through the list_count string. In every other case the view is GONE and
                        // takes no space.
                        if (configModel.numList == 1 && screenIconData.category == 1) {
                            iconTextNum.setVisibility(View.VISIBLE);
                            iconTextNum.setText(String.format(Locale.getDefault(), context.getString(R.string.list_count), screenIconData.listCount));
                        } else
                            iconTextNum.setVisibility(View.GONE);

                        // A custom color applies only to premium configs. A value of -1 means no
                        // color is set, which leaves the layout's own colors.
                        if (configModel.premiumFlag)
                            if (configModel.colorFont != -1) {
                                iconText.setTextColor(configModel.colorFont);
                                iconTextNum.setTextColor(configModel.colorFont);
                            }
                    } else {
                        customView = LayoutInflater.from(getContext()).inflate(R.layout.app_layout_demo_component_icon_no_font, null);
                    }
                    ImageView gridImage = customView.findViewById(R.id.tab_menu_icon);
                    // The component's icon value is appended to a fixed base URL. Glide then loads
                    // the image asynchronously, showing the shared placeholder options meanwhile.
                    String gridImageUrl = UrlBuilder.builderOf("https://www.appbuilder.example/api/compicon/").append(screenIconData.icon).toString();
                    Glide.with(context).load(gridImageUrl).apply(AppUtils.createPlaceholderOptions()).into(gridImage);

                    TextView iconTextNumber = customView.findViewById(R.id.tab_menu_number);
                    // The label is 1-based: the third component gets "3". It is set INVISIBLE
                    // rather than GONE, so it still reserves its space.
                    iconTextNumber.setText(String.valueOf(i + 1));
                    iconTextNumber.setVisibility(View.INVISIBLE);

                    Tab tab = newTab();
                    tab.setCustomView(customView);
                    // addTab selects only the first tab added, while the layout is still
                    // empty.
                    addTab(tab);
                }
            }
        }
    }
}

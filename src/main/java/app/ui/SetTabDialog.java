/*
 * A bottom sheet that hosts a tab strip over a pager of settings pages, with one tab per
 * SettingsTab value. onCreate creates the pager adapter. onCreateView reads the starting tab from
 * the host activity's intent and calls setupTabs. setupTabs either builds the tabs and links them
 * both ways with the pager, or, when offline, shows a no-connection layout whose button gets its
 * own listener. updateTabColors marks the pager's current page by recolouring every custom tab
 * view.
 */
package app.ui;

import com.google.android.material.tabs.TabLayout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.widget.tablayout.SetTabLayout;

import app.adapter.OrderTabPagerAdapter;
import app.util2.AppUtils;
import app.util2.SettingsTab;

public class SetTabDialog extends BottomSheetDialogFragment {

    /**
     * Starting tab when the intent lacks the selected-tab extra.
     */
    public static final int DEFAULT_TAB = 0;
    public Context context;

    public SetTabViewHolder views;
    public OrderTabPagerAdapter pagerAdapter;
    /**
     * Index selected once the tabs are built; it must be below the SettingsTab count, or getTabAt
     * returns null and select throws.
     */
    public int selectedTab;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created with the child fragment manager so that the pages belong to this dialog, not to
        // the activity.
        pagerAdapter = new OrderTabPagerAdapter(getChildFragmentManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_layout_set_new, container, false);
        this.views = new SetTabViewHolder(view);

        // The starting tab comes from the activity's intent, not from fragment arguments; without
        // the extra it is DEFAULT_TAB.
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            selectedTab = intent.getIntExtra("com.welvevex.buataplikasiandroid.selected_set_tab",
                    DEFAULT_TAB);
        }

        // The no-connection button is wired even when online, since its layout is only hidden.
        views.noConnectionButton.setOnClickListener(new ProductsActionClickListener(this));

        setupTabs();

        return view;
    }

    /**
     * Online, it reveals the main layout, attaches the adapter, adds one tab per enum value and
     * selects selectedTab. Offline, only the no-connection layout is shown and no tabs exist. Tabs
     * and listeners are only ever added here, never removed.
     */
    public final void setupTabs() {
        if (AppUtils.isNetworkConnected(getActivity())) { // Online
            views.mainLayout.setVisibility(View.VISIBLE);
            views.noConnectionLayout.setVisibility(View.GONE);
            views.pager.setAdapter(pagerAdapter);

            // One custom tab view per settings tab
            SetTabLayout tabLayout = views.tabLayout;
            // Tab i is linked to pager page i by the listeners below, so enum order decides which
            // title sits over which page.
            for (int position = 0, tabsCount = SettingsTab.values().length;
                 position < tabsCount; position++) {
                int titleResId = SettingsTab.values()[position].titleRes;
                // Inflated without a parent; the tab supplies the container for its custom view.
                View tabView = LayoutInflater.from(tabLayout.getContext()).inflate(R.layout.tab_set, null);
                ((TextView) tabView.findViewById(R.id.tab_menu_text)).setText(tabLayout.getContext().getString(titleResId));
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setCustomView(tabView);
                tabLayout.addTab(tab);
            }

            // Swiping the pager moves the tab indicator; the tab-selected listener below handles
            // the other direction.
            views.pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(views.tabLayout));

            TabLayout tabs = views.tabLayout;
            TabSelectionListener tabSelectionListener = new TabSelectionListener(this);
            tabs.addOnTabSelectedListener(tabSelectionListener);

            // With the extra set to 2, the third tab is selected before the colours are painted.
            views.tabLayout.getTabAt(selectedTab).select();
            updateTabColors();
        } else { // Offline
            views.mainLayout.setVisibility(View.GONE);
            views.noConnectionLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Compares each position with the pager's current item, not with the tab selection. That tab's
     * text and underline get colorPrimary; the others get the inactive colours. This is valid only
     * after the online branch of setupTabs has added the tabs with their custom views, because
     * otherwise getTabAt returns null.
     */
    public final void updateTabColors() {
        int selectedPosition = views.pager.getCurrentItem();
        for (int position = 0, tabsCount = SettingsTab.values().length;
             position < tabsCount; position++) {

            View customView = views.tabLayout.getTabAt(position).getCustomView();
            TextView menuText = customView.findViewById(R.id.tab_menu_text);
            View menuLine = customView.findViewById(R.id.tab_menu_line);

            if (selectedPosition == position) {
                menuText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorPrimary));
                menuLine.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorPrimary));
            } else {
                menuText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.about_tab_menu_text_inactive));
                menuLine.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.about_tab_menu_line_inactive));
            }
        }
    }

    /**
     * Holds the tab strip, the pager and the online and offline containers found in
     * dialog_layout_set_new.
     */
    public static class SetTabViewHolder {
        public final SetTabLayout tabLayout;
        public final ViewPager pager;
        public final RelativeLayout mainLayout;
        public final RelativeLayout noConnectionLayout;
        public final Button noConnectionButton;

        public SetTabViewHolder(View view) {
            tabLayout = view.findViewById(R.id.set_tab);
            pager = view.findViewById(R.id.set_pager);
            mainLayout = view.findViewById(R.id.main_layout);
            noConnectionLayout = view.findViewById(R.id.no_connection_layout);
            noConnectionButton = view.findViewById(R.id.no_connection_button);
        }
    }
}

/*
 * Hosts the form report and order report pages in a pager with a custom tab strip. onCreateView
 * builds the tab list, hands it to the pager adapter, adds one custom tab view per page and links
 * pager and tabs in both directions. Page changes select the matching tab, and tab clicks go to
 * MenuTabSelectedListener, which moves the pager and records selectedIndex. updateTabColors then
 * styles the tab for the pager's current page as active and every other tab as inactive.
 */
package app.myform;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.widget.NonSwipeableVPager;
import com.welvevex.buataplikasiandroid.widget.tablayout.MyAppFormMenuTabLayout;

import java.util.ArrayList;

import app.model.TabHolder;
import app.myapp.ui.InvoicePagerAdapter;

/**
 * tab holder for the form report and order report pages
 */
public class MyAppFormMenuFragment extends Fragment {
    public MenuViews views;

    public ArrayList<TabHolder> tabs;

    public InvoicePagerAdapter pagerAdapter;

    /**
     * Stored in onAttach and used by updateTabColors to resolve colors, so tab coloring needs the
     * fragment to be attached.
     */
    public Context context;

    /**
     * The tab selected when the view is built. It starts at 0 and MenuTabSelectedListener updates
     * it, so a rebuilt view on the same instance selects the last clicked tab.
     */
    public int selectedIndex = 0;

    public MyAppFormMenuFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_app_form_menu, container, false);

        views = new MenuViews(view, getActivity());
        view.setTag(views);

        tabs = new ArrayList<>();
        // The order of this list fixes positions: index 0 is the form report and 1 the order
        // report, and the tab loop below uses the same positions.
        tabs.add(new TabHolder(R.string.my_app_form_menu_main_title, new MyAppFormReportFragment()));
        tabs.add(new TabHolder(R.string.my_app_form_menu_order_title, new OrderReportFragment()));

        pagerAdapter = new InvoicePagerAdapter(getChildFragmentManager(), tabs, getActivity());
        views.pager.setAdapter(pagerAdapter);

        //one custom tab view per page
        MyAppFormMenuTabLayout tabLayout = views.tabLayout;
        for (int i = 0, tabsSize = tabs.size(); i < tabsSize; i++) {
            // Here TabHolder.index is passed to getString as the tab's title resource.
            int titleRes = tabs.get(i).index;
            View tabView = LayoutInflater.from(tabLayout.getContext()).inflate(R.layout.tab_form_menu, null);
            ((TextView) tabView.findViewById(R.id.tab_form_menu_name)).setText(tabLayout.getContext().getString(titleRes));
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(tabView);
            tabLayout.addTab(tab);
        }

        //detect "ViewPager" scrolling
        views.pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(views.tabLayout));

        //detect selected tab when it clicked
        views.tabLayout.addOnTabSelectedListener(new MenuTabSelectedListener(this));

        //set MENU default to SELECTED
        views.tabLayout.getTabAt(selectedIndex).select();
        updateTabColors();

        return view;
    }

    /* change the TAB background and text color */
    public final void updateTabColors() {
        // The active tab is taken from the pager's page, not from selectedIndex.
        final int selectedPos = views.pager.getCurrentItem();
        for (int i = 0, tabsSize = tabs.size(); i < tabsSize; i++) {
            // Relies on every tab having the custom view set in onCreateView, and on the tab
            // layout having as many tabs as the tabs list.
            final View tabView = views.tabLayout.getTabAt(i).getCustomView();
            final TextView textView = tabView.findViewById(R.id.tab_form_menu_name);
            final View line = tabView.findViewById(R.id.tab_form_menu_line);
            if (selectedPos == i) {
                //selected tab view
                textView.setTextColor(ContextCompat.getColor(context, R.color.account_wallet_tab_menu_text));
                line.setBackgroundColor(ContextCompat.getColor(context, R.color.account_wallet_tab_menu_line));
            }
            else{
                //other tab view
                textView.setTextColor(ContextCompat.getColor(context, R.color.account_wallet_tab_menu_text_inactive));
                line.setBackgroundColor(ContextCompat.getColor(context, R.color.account_wallet_tab_menu_line_inactive));
            }
        }
    }

    public static class MenuViews {
        public final MyAppFormMenuTabLayout tabLayout;
        public final NonSwipeableVPager pager;

        public MenuViews(View root, Activity activity) {
            TextView toolbarTitle = activity.findViewById(R.id.toolbar_title);
            tabLayout = root.findViewById(R.id.form_menu_tab);
            pager = root.findViewById(R.id.form_menu_pager);
        }
    }
}

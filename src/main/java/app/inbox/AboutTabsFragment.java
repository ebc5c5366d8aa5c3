/*
 * Shows the about screen as a tabbed pager. onCreate builds the pager adapter, and onCreateView
 * binds the views, reads the starting tab from the activity intent and calls setupTabs. With a
 * network connection, setupTabs fills the tab strip from the AboutTab values, links the pager and
 * the tabs, and colors the tabs through updateTabColors; without one, it shows only the
 * no-connection layout. The adapter comes from onCreate, so setupTabs depends on onCreate having
 * run first.
 */
package app.inbox;

import com.google.android.material.tabs.TabLayout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.widget.tablayout.AboutTabLayout;

import app.adapter.SalesPagerAdapter;
import app.util2.AboutTab;
import app.util2.AppUtils;

public class AboutTabsFragment extends Fragment {

    public static final int DEFAULT_TAB = 0;

    public SalesPagerAdapter pagerAdapter;

    public int selectedTab;

    public View rootView;

    public AboutViews views;

    /**
     * Holds the views found once per view creation. The toolbar title is looked up in the
     * activity, and the rest in the fragment's own layout.
     */
    public static class AboutViews {

        public final TextView toolbarTitle;

        public final ViewPager pager;

        public final AboutTabLayout tabLayout;

        public final RelativeLayout mainLayout;

        public final RelativeLayout noConnectionLayout;

        public final Button retryButton;

        public AboutViews(View view, Activity activity) {
            this.toolbarTitle = activity.findViewById(R.id.toolbar_title);
            this.pager = view.findViewById(R.id.about_pager);
            this.tabLayout = view.findViewById(R.id.about_tab);
            this.mainLayout = view.findViewById(R.id.main_layout);
            this.noConnectionLayout = view.findViewById(R.id.no_connection_layout);
            this.retryButton = view.findViewById(R.id.no_connection_button);
        }
    }


    /**
     * Tabs are added in AboutTab declaration order, so tab i, pager page i and
     * AboutTab.values()[i] all line up, as updateTabColors expects.
     */
    public final void setupTabs() {
        if (AppUtils.isNetworkConnected(getActivity())) {
            this.views.mainLayout.setVisibility(View.VISIBLE);
            this.views.noConnectionLayout.setVisibility(View.GONE);
            this.views.pager.setAdapter(this.pagerAdapter);
            final AboutTabLayout tabLayout = this.views.tabLayout;
            // Add one custom tab view per about tab
            for (int i = 0; i < AboutTab.values().length; i++) {
                final int titleRes = AboutTab.values()[i].titleRes;
                // Each tab gets its own tab_about_menu view, whose text and line views
                // updateTabColors later looks up by id.
                final View tabView = LayoutInflater.from(tabLayout.getContext()).inflate(R.layout.tab_about_menu, null);
                ((TextView) tabView.findViewById(R.id.tab_menu_text)).setText(tabLayout.getContext().getString(titleRes));
                final TabLayout.Tab tab = tabLayout.newTab();
                tab.setCustomView(tabView);
                tabLayout.addTab(tab);
            }
            // Swiping the pager selects the matching tab, so the tab strip follows page changes as
            // well as taps.
            this.views.pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.views.tabLayout));
            // Register the tab selection listener only once
            final TabLayout tabs = this.views.tabLayout;
            final TabListener tabListener = new TabListener(this);
            tabs.addOnTabSelectedListener(tabListener);
            // selectedTab must lie within the tab count, because getTabAt returns null for an
            // index past the last tab and select() would then fail.
            this.views.tabLayout.getTabAt(this.selectedTab).select();
            this.updateTabColors();
        } else {
            this.views.mainLayout.setVisibility(View.GONE);
            this.views.noConnectionLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks tab i active when i equals the pager's current item and inactive otherwise. For
     * example, with the pager on item 1, tab 1 gets the active text and line colors and every
     * other tab gets the inactive ones. Every tab must carry the custom view set in setupTabs.
     */
    public final void updateTabColors() {
        final int activeTab = this.views.pager.getCurrentItem();

        for (int i = 0; i < AboutTab.values().length; i++) {
            final TabLayout.Tab tab = this.views.tabLayout.getTabAt(i);
            final View customView = tab.getCustomView();
            final TextView menuText = customView.findViewById(R.id.tab_menu_text);
            final View menuLine = customView.findViewById(R.id.tab_menu_line);

            if (activeTab == i) {
                menuText.setTextColor(androidx.core.content.ContextCompat.getColor(this.getContext(), R.color.about_tab_menu_text));
                menuLine.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this.getContext(), R.color.about_tab_menu_line));
            } else {
                menuText.setTextColor(androidx.core.content.ContextCompat.getColor(this.getContext(), R.color.about_tab_menu_text_inactive));
                menuLine.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this.getContext(), R.color.about_tab_menu_line_inactive));
            }
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The child fragment manager keeps the pager's page fragments nested inside this fragment.
        this.pagerAdapter = new SalesPagerAdapter(this.getChildFragmentManager());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_about, container, false);
        this.views = new AboutViews(this.rootView, this.getActivity());
        // Stores the view holder on the root view as its tag.
        this.rootView.setTag(this.views);

        final Intent intent = this.getActivity().getIntent();
        if (intent != null) {
            // When the extra is missing, the value falls back to 0, which is the first tab.
            this.selectedTab = intent.getIntExtra("com.welvevex.buataplikasiandroid.selected_about_tab", 0);
        }

        this.views.toolbarTitle.setText(this.getString(R.string.about_toolbar_title));

        this.getActivity().getSharedPreferences("jugglejack", 0).edit();
        // The retry button is wired on every view creation, whether or not the first setupTabs
        // call finds a network.
        this.views.retryButton.setOnClickListener(new RefreshClickListener(this));

        // setupTabs runs last because it needs both the views and selectedTab set above.
        this.setupTabs();

        return this.rootView;
    }
}

/*
 * Shows the account help screen as a tab strip over a ViewPager, or a no-connection panel when the
 * device is offline. onAttach stores the context, onCreate builds the pager adapter and analytics
 * from it, and onCreateView inflates the layout, reads the starting help index from the activity
 * intent and calls setupTabs. Tab selection flows through AccountHelpPageListener, which moves the
 * pager, records helpIndex and calls updateTabStyles to recolor the tabs and log the visible one.
 */
package app.account;

import com.google.android.material.tabs.TabLayout;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.widget.tablayout.AccountHelpTabLayout;

import account.order.OrderPagerAdapter;
import app.analytics.AnalyticsLogger;
import androidx.core.content.ContextCompat;
import app.util2.AppUtils;
import app.util2.HelpTab;

public class AccountHelpFragment extends Fragment {

    public static final String TAG = AccountHelpFragment.class.getSimpleName();

    /**
     * Set in onAttach, which runs before onCreate, so onCreate and updateTabStyles can read it.
     */
    public Context context;
    public AccountHelpViews views;

    /**
     * Position of the help tab to show; it starts from the intent extra (0 when absent) and
     * AccountHelpPageListener overwrites it on each selection.
     */
    public int helpIndex;
    public OrderPagerAdapter tabAdapter;

    public FirebaseAnalytics analytics;

    @SuppressLint("MissingPermission")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once per fragment instance, so every setupTabs call reuses the same adapter.
        tabAdapter = new OrderPagerAdapter(getChildFragmentManager());
        // Depends on context having been stored by onAttach; the fragment lifecycle calls onAttach
        // before onCreate.
        analytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        View view = inflater.inflate(R.layout.fragment_account_help, container, false);
        views = new AccountHelpViews(view, getActivity());
        // Stores the holder on the root view so code holding only the view can get the looked-up
        // children back.
        view.setTag(views);

        // Defaults to 0, the first tab, when the launching intent carries no index.
        helpIndex = getActivity().getIntent().getIntExtra(
                "com.welvevex.buataplikasiandroid.help_index", 0);

        AnalyticsLogger.logScreen(analytics, TAG);
        views.toolbarTitle.setText(getString(R.string.account_help_toolbar_title));
        // The no-connection button is wired before setupTabs so it already works when the first
        // attempt finds no network.
        views.noConnectionButton.setOnClickListener(new HelpTabsReloadClickListener(this));

        setupTabs();

        return view;
    }

    public final void setupTabs() {
        // Only the network state is checked; when offline the tabs are not built and only the
        // no-connection panel shows.
        if (AppUtils.isNetworkConnected(getActivity())) {
            views.mainLayout.setVisibility(View.VISIBLE);
            views.noConnectionLayout.setVisibility(View.GONE);

            views.pager.setAdapter(tabAdapter);

            // one custom tab view per help menu entry
            AccountHelpTabLayout tabLayout = views.tabLayout;
            // One tab per HelpTab constant, in enum order, so tab position, HelpTab ordinal and
            // pager page are expected to line up.
            int menuTotal = HelpTab.values().length;
            for (int index = 0; index < menuTotal; index++) {
                int titleRes = HelpTab.values()[index].titleRes;
                View tabView = LayoutInflater.from(tabLayout.getContext())
                        .inflate(R.layout.tab_account_help_menu, null);
                ((TextView) tabView.findViewById(R.id.tab_menu_text))
                        .setText(tabLayout.getContext().getString(titleRes));
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setCustomView(tabView);
                // addTab selects the first tab added to an empty TabLayout; the tab listener below
                // is attached after this loop, so that automatic selection does not reach it.
                tabLayout.addTab(tab);
            }

            // Keeps the tab strip in step when the pager page changes by swipe or by
            // setCurrentItem.
            views.pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(views.tabLayout));
            AccountHelpPageListener pageListener = new AccountHelpPageListener(this);
            views.tabLayout.addOnTabSelectedListener(pageListener);
            views.pager.setCurrentItem(2);
            // getTabAt returns null for a position outside 0 to tab count minus 1, so helpIndex
            // must stay within the HelpTab range.
            views.tabLayout.getTabAt(helpIndex).select();

            // Colors the tabs here as well, since selecting a tab that is already selected goes to
            // onTabReselected, which changes nothing.
            updateTabStyles();
        } else {
            views.mainLayout.setVisibility(View.GONE);
            views.noConnectionLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void updateTabStyles() {
        // The pager's current page, not helpIndex, decides which tab is drawn active.
        int currentItem = views.pager.getCurrentItem();

        int tabTotal = HelpTab.values().length;
        for (int index = 0; index < tabTotal; index++) {
            // The custom view is only set by setupTabs, so this runs after the tabs were built
            // while online.
            View tabView = views.tabLayout.getTabAt(index).getCustomView();
            TextView textView = tabView.findViewById(R.id.tab_menu_text);
            View lineView = tabView.findViewById(R.id.tab_menu_line);
            // Example: with page 1 showing, tab 1 gets the active text and line colors and is
            // logged as a tab view; every other tab gets the inactive colors.
            if (currentItem == index) {
                int titleRes = HelpTab.values()[index].titleRes;
                String tabName = getString(titleRes);
                AnalyticsLogger.logTab(analytics, tabName, TAG);
                textView.setTextColor(ContextCompat.getColor(context,
                        R.color.account_help_tab_menu_text));
                lineView.setBackgroundColor(ContextCompat.getColor(context,
                        R.color.account_help_tab_menu_line));
            } else {
                textView.setTextColor(ContextCompat.getColor(context,
                        R.color.account_help_tab_menu_text_inactive));
                lineView.setBackgroundColor(ContextCompat.getColor(context,
                        R.color.account_help_tab_menu_line_inactive));
            }
        }
    }

    public static class AccountHelpViews {
        public final TextView toolbarTitle;
        public final ViewPager pager;
        public final AccountHelpTabLayout tabLayout;

        public final RelativeLayout mainLayout;
        public final RelativeLayout noConnectionLayout;
        public final Button noConnectionButton;

        public AccountHelpViews(View view, Activity activity) {
            // The toolbar title lives in the host activity's layout, so it is looked up there
            // rather than in the fragment view.
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            pager = view.findViewById(R.id.account_help_pager);
            tabLayout = view.findViewById(R.id.account_help_tab);
            mainLayout = view.findViewById(R.id.main_layout);
            noConnectionLayout = view.findViewById(R.id.no_connection_layout);
            noConnectionButton = view.findViewById(R.id.no_connection_button);
        }
    }
}

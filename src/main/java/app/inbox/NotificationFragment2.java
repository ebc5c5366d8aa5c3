/*
 * Hosts the notification screen: a pager of child fragments with one custom tab per
 * NotificationTab value, added in enum order. Tab index i is taken to match pager page i. Swiping
 * the pager selects the matching tab, and selecting a tab through TabSelectListener moves the
 * pager and restyles every tab with updateTabStyles. refreshPages lets the activity push fresh
 * lists into pages that already exist.
 */
package app.inbox;

import com.google.android.material.tabs.TabLayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.main.NotificationAct;
import com.welvevex.buataplikasiandroid.widget.tablayout.NotificationTabLayout;

import app.adapter.NotificationAdapter;
import app.adapter.ShoppingNotificationAdapter;
import app.adapter.SettingsPagerAdapter;
import app.analytics.AnalyticsLogger;
import app.util2.NotificationTab;

public class NotificationFragment2 extends Fragment {
    public static final String TAG = NotificationFragment2.class.getSimpleName();

    /**
     * Set in onAttach. onCreate needs it for analytics, and updateTabStyles uses it to resolve
     * colors.
     */
    public Context context;

    public FirebaseAnalytics analytics;

    public View rootView;

    public SettingsPagerAdapter pagerAdapter;

    public ViewPager viewPager;

    public NotificationTabLayout tabLayout;

    public NotificationFragment2() {
    }

    /**
     * onAttach runs before onCreate, so the context is stored in time for
     * FirebaseAnalytics.getInstance.
     */
    @Override public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pager's pages are built on the child fragment manager, which is the manager that
        // refreshPages later walks.
        pagerAdapter = new SettingsPagerAdapter(getChildFragmentManager());
        analytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_notification, container, false);

        AnalyticsLogger.logScreen(analytics, TAG);

        // The title view belongs to the host activity's layout, not to this fragment, so the
        // activity must contain toolbar_title.
        TextView toolbarTitle = getActivity().findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getString(R.string.notification_title));

        tabLayout = rootView.findViewById(R.id.notification_tab);
        viewPager = rootView.findViewById(R.id.notification_pager);

        viewPager.setAdapter(pagerAdapter);

        // One custom tab view per notification tab
        int tabCount = NotificationTab.values().length;
        // The tabs are built in NotificationTab order, so updateTabStyles can find each tab's
        // custom view by the same index.
        for (int pageId = 0; pageId < tabCount; pageId++) {
            int titleRes = NotificationTab.values()[pageId].titleRes;
            View tabView = LayoutInflater.from(tabLayout.getContext()).inflate(R.layout.tab_notification_menu, null);
            TextView tabText = tabView.findViewById(R.id.tab_menu_text);
            tabText.setText(tabLayout.getContext().getString(titleRes));
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(tabView);
            tabLayout.addTab(tab);
        }
        // Swiping the pager selects the matching tab, which in turn triggers TabSelectListener.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        TabSelectListener selectListener = new TabSelectListener(this);
        tabLayout.addOnTabSelectedListener(selectListener);

        // The first tab added is already selected, so this select() counts as a reselection, which
        // TabSelectListener ignores. The explicit updateTabStyles call is therefore what paints
        // the starting styles.
        tabLayout.getTabAt(0).select();
        updateTabStyles();

        return rootView;
    }

    /**
     * Pushes the activity's current lists into each page that the pager holds and refreshes its
     * empty state. A page made later reads the lists when its view is created.
     */
    public void refreshPages() {
        // Only the pages the child manager holds at this moment are updated. Pages created later
        // pick up the lists in their own onCreateView.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof NotificationFragment) {
                NotificationFragment f = (NotificationFragment) fragment;
                if (f.getActivity() instanceof NotificationAct) {
                    // The page gets the same list object the activity holds, not a copy.
                    f.notifications = ((NotificationAct) f.getActivity()).notifications;
                }
                // A null or empty list keeps whatever adapter the page already had.
                // updateEmptyState then hides the list and shows the empty text instead.
                if (f.notifications != null && f.notifications.size() > 0 && f.getActivity() != null) {
                    ShoppingNotificationAdapter adapter = new ShoppingNotificationAdapter(f.getActivity(), f.notifications);
                    f.viewHolder.notificationList.setAdapter(adapter);
                }
                f.updateEmptyState();
            }
            else if (fragment instanceof SalesNotificationFragment) {
                SalesNotificationFragment f = (SalesNotificationFragment) fragment;
                if (f.getActivity() instanceof NotificationAct) {
                    f.notifications = ((NotificationAct) f.getActivity()).salesNotifications;
                }
                if (f.notifications != null && f.notifications.size() > 0 && f.getActivity() != null) {
                    NotificationAdapter adapter = new NotificationAdapter(f.getActivity(), f.notifications);
                    f.views.notificationList.setAdapter(adapter);
                }
                f.updateEmptyState();
            }
        }
    }

    /**
     * Colors the tab at the pager's current item as active and every other tab as inactive. For
     * example, with the pager on page 1, tab 1 gets the active text and line colors, while tabs 0
     * and 2 get the inactive ones. Every call also logs a click event for the selected tab's
     * title, including the first call from onCreateView.
     */
    public final void updateTabStyles() {

        int selectedPage = viewPager.getCurrentItem();

        for (int pageId = 0; pageId < NotificationTab.values().length; pageId++) {
            View view = tabLayout.getTabAt(pageId).getCustomView();
            TextView text = view.findViewById(R.id.tab_menu_text);
            View line = view.findViewById(R.id.tab_menu_line);
            if (selectedPage == pageId) {
                String name = getString(NotificationTab.values()[pageId].titleRes);
                AnalyticsLogger.logClick(analytics, name, TAG);
                text.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.notification_tab_menu_text));
                line.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.notification_tab_menu_line));
            }
            else {
                text.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.notification_tab_menu_text_inactive));
                line.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.notification_tab_menu_line_inactive));
            }
        }
    }
}

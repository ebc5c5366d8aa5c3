/*
 * Screen that shows an app's driver points in two tabbed pages, order and reward, with a switch
 * that works with the app's premium flag to show or hide the host activity's points history and
 * summary panels. onCreateView builds the tabs, pager and custom tab views, then sends the
 * one-time load, and onStart re-sends it if onStop cancelled it unanswered. The check menu item
 * posts an update. onStop cancels whichever request is pending, using firstLoad or the menu to
 * undo its effects. The request field holds only the latest request, so an update replaces a
 * pending load there.
 */
package app.myapp3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.tabs.TabLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppWelbeMexActivity;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.welvevex.buataplikasiandroid.widget.tablayout.MyAppWelbeMexTabLayout;

import app.model.AppConfigModel;
import app.model.TabSlot;
import app.myapp.ui.WelbeMexPagerAdapter;
import androidx.core.content.ContextCompat;
import app.session.AppPrefs;
import app.util2.AppUtils;

import java.util.ArrayList;

public class MyAppWelbeMexFragment extends Fragment {
    public static final String TAG = MyAppWelbeMexFragment.class.getSimpleName();
    public View rootView;
    public Views views;
    public String appId;
    public AppPrefs session;
    public AppConfigModel app;
    /**
     * Latest request sent from this fragment, either the points load or the update; onStop
     * inspects and cancels it.
     */
    public StringRequest request;
    /**
     * Cleared after the first onCreateView and reset in onDestroy, or in onStop when the load is
     * cancelled unanswered. Recreating just the view after an answered load does not fetch again.
     */
    public Boolean firstLoad = true;

    // Store a reference to all tabs in ArrayList
    public ArrayList<TabSlot> tabs;

    // Store a reference to the pager adapter
    public WelbeMexPagerAdapter pagerAdapter;

    // Current selected tab
    public int currentTab;

    public MyAppWelbeMexFragment() {
        // Needed for onCreateOptionsMenu to be called, so the check item appears.
        setHasOptionsMenu(true);
    }

    /**
     * Does nothing while app is null. Otherwise the panels show only when premiumFlag and the
     * switch are both true; for example, a premium app with the switch off hides them.
     */
    public final void updateFlagVisibility() {
        if (app != null) {
            if (app.premiumFlag && views.flagSwitch.isChecked()) {
                // The cast assumes the host activity is MyAppWelbeMexActivity.
                if (getActivity() != null) {
                    ((MyAppWelbeMexActivity) getActivity()).pointsHistory.rootView.setVisibility(View.VISIBLE);
                    ((MyAppWelbeMexActivity) getActivity()).pointsSummary.rootView.setVisibility(View.VISIBLE);
                }
            } else {
                if (getActivity() != null) {
                    ((MyAppWelbeMexActivity) getActivity()).pointsHistory.rootView.setVisibility(View.GONE);
                    ((MyAppWelbeMexActivity) getActivity()).pointsSummary.rootView.setVisibility(View.GONE);
                }
            }
        }
    }

    public final void updateTabColors() {
        // Colours follow the pager's current page rather than currentTab, so this must run after
        // the pager has moved.
        int selected = views.pager.getCurrentItem();
        int count = tabs.size();
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = views.tabLayout.getTabAt(i);
            // Assumes every tab from 0 to tabs.size() - 1 carries the custom view added in
            // onCreateView, holding both the name text and the line.
            View view = tab.getCustomView();
            TextView text = view.findViewById(R.id.tab_driver_point_name);
            View line = view.findViewById(R.id.tab_driver_point_line);

            if (selected == i) {
                text.setTextColor(ContextCompat.getColor(getContext(), R.color.account_wallet_tab_menu_text));
                line.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.account_wallet_tab_menu_line));
            } else {
                text.setTextColor(ContextCompat.getColor(getContext(), R.color.account_wallet_tab_menu_text_inactive));
                line.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.account_wallet_tab_menu_line_inactive));
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates the check item that onOptionsItemSelected handles.
        inflater.inflate(R.menu.check, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_app_driver_points, container, false);
        // Must follow the inflate, since Views finds its widgets in rootView and in the activity.
        views = new Views(rootView, getActivity());
        rootView.setTag(views);

        Intent intent = getActivity().getIntent();
        // Read again on each view creation; it is null if the activity was started without this
        // extra.
        appId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        session = new AppPrefs(getActivity());

        // Assign values
        views.title.setText(getString(R.string.my_app_driver_points_title));

        // Initialize listeners
        views.flagSwitch.setOnCheckedChangeListener(new ToggleCheckListener(this));

        // Assign point slots
        tabs = new ArrayList<>();
        // Tab positions follow list order, with order points at 0 and reward at 1; the adapter and
        // the tab loop below both rely on it.
        tabs.add(new TabSlot(R.string.my_app_driver_points_order_title, new WelbeMexFragment()));
        tabs.add(new TabSlot(R.string.my_app_driver_points_reward_title, new WelbeMexRewardFragment()));

        // Pagers
        pagerAdapter = new WelbeMexPagerAdapter(getChildFragmentManager(), tabs, getActivity());
        views.pager.setAdapter(pagerAdapter);

        // Add a tab with a custom view for each point slot
        MyAppWelbeMexTabLayout tabLayout = views.tabLayout;
        int tabCount = tabs.size();
        for (int i = 0; i < tabCount; i++) {
            // The slot's index field holds the title's string resource id and is used that way
            // here.
            int titleRes = tabs.get(i).index;
            View tabView = LayoutInflater.from(tabLayout.getContext()).inflate(R.layout.tab_driver_point, null);
            ((TextView) tabView.findViewById(R.id.tab_driver_point_name)).setText(tabLayout.getContext().getString(titleRes));
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(tabView);
            tabLayout.addTab(tab);
        }
        // Pager swipes move the selected tab; the reverse direction, from tab taps to the pager,
        // goes through SelectionListener.
        views.pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(views.tabLayout));
        views.tabLayout.addOnTabSelectedListener(new SelectionListener(this));
        // currentTab starts at 0, so unless it was changed the order tab is selected.
        views.tabLayout.getTabAt(currentTab).select();
        // Paints the initial colours directly instead of waiting for a tab change to be
        // dispatched.
        updateTabColors();

        if (firstLoad) {
            // Cleared before the connectivity check, so when offline the toast shows and onStart
            // does not retry either; only onStop or onDestroy set it back.
            firstLoad = false;
            if (AppUtils.isNetworkConnected(getActivity())) {
                loadDriverPoints();
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-issues the initial fetch when onStop cancelled it before any response arrived.
        if (firstLoad && AppUtils.isNetworkConnected(getActivity())) {
            firstLoad = false;
            loadDriverPoints();
        }
    }

    /** Sends the load of the app's driver points. */
    void loadDriverPoints() {
        // Stored so onStop can tell a pending load, by its MyAppDriverPointsRequest type, from an
        // update.
        request = new MyAppDriverPointsRequest(this, Request.Method.POST, "https://www.appmaker.example/api/v3/myapp/view_driver_points.php", new PointsViewResponseListener(this), new WelbeMexErrorListener(this));
        AppController.getInstance().addRequest(request, "view_my_app_driver_points");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets a later view creation on this instance fetch again.
        firstLoad = true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.check) {
            // Disabled at once to block repeat taps. Each path that sends nothing re-enables it,
            // and a sent update hands the item to both its listeners.
            item.setEnabled(false);
            if (AppUtils.isNetworkConnected(getActivity())) {
                if (session.isLoggedIn()) {
                    // Replaces request, so a load still pending is no longer the one onStop
                    // inspects or cancels.
                    request = new WelbeMexRequest(this, Request.Method.POST, "https://www.appmaker.example/api/v3/myapp/update_driver_points.php", new UpdateWelbeMexResponseListener(this, item), new app.account.PasswordUpdateErrorListener(this, item));
                    AppController.getInstance().addRequest(request, "update_my_app_driver_points");
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                    item.setEnabled(true);
                }
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                item.setEnabled(true);
            }
        }

        // Returns the superclass result even when the check item was handled here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        if (request != null) {
            // Checked before the cancel below; a request already answered needs nothing undone.
            if (!request.hasHadResponseDelivered()) {
                // An unanswered load sets firstLoad again so onStart re-sends it; an unanswered
                // update instead gets its menu rebuilt.
                if (request instanceof MyAppDriverPointsRequest) {
                    firstLoad = true;
                } else if (getActivity() != null) {
                    // Rebuilds the menu so the check item is enabled again.
                    getActivity().invalidateOptionsMenu();
                }
            }
            // Cancelled whether answered or not, so Volley does not deliver its answer after the
            // fragment stops.
            request.cancel();
        }
        super.onStop();
    }

    /**
     * View holders
     */
    public static class Views {
        public final TextView title;
        public final Switch flagSwitch;
        public final MyAppWelbeMexTabLayout tabLayout;
        public final ViewPager pager;

        public Views(View v, Activity act) {
            // The toolbar title is looked up in the activity; the other widgets come from the
            // fragment's own layout v.
            title = act.findViewById(R.id.toolbar_title);
            flagSwitch = v.findViewById(R.id.app_driver_points_flag);
            tabLayout = v.findViewById(R.id.tab_point);
            pager = v.findViewById(R.id.point_pager);
        }
    }
}

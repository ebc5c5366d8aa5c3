/*
 * Builds the points screen in onCreateView: a two-page pager whose custom tab views are kept in
 * sync with the pager in both directions. On the first creation it loads the app with a GET, and
 * the menu check item saves it with a PUT to the same address. Both requests are stored in the one
 * request field, and onStop cancels whichever was stored last. firstLoad makes sure the GET is
 * sent once per fragment instance, and onDestroy sets it back to true.
 */
package app.myapp3;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.ArrayList;

import app.model.AppConfigModel;
import app.model.TabSlot;
import app.myapp.ui.WelbeMexPagerAdapter;
import app.session.AppPrefs;
import app.util2.AppUtils;

/**
 * Customer balance points screen: the customer points flag, two tabbed pages (point orders and
 * point rewards), a one-time load of the flag, and a save action in the options menu.
 */
public class BalancePointFragment extends Fragment {
    public static final String TAG = BalancePointFragment.class.getSimpleName();
    /**
     * Base address for both calls. The app id is appended, so an id abc gives ".../api/myapp/abc".
     */
    private static final String URL_MYAPP = "https://service.example/api/myapp";

    public Views views;
    public String appId;
    public AppPrefs session;
    public AppConfigModel app;
    public StringRequest request;
    /**
     * Holds the view-creation load back when the view is rebuilt while the fragment lives on, as
     * when it returns from the back stack.
     */
    public Boolean firstLoad = true;
    public ArrayList<TabSlot> tabs;
    public WelbeMexPagerAdapter pagerAdapter;
    /**
     * Index of the tab selected when the view is built. It starts at 0 and must stay below
     * tabs.size(), or getTabAt returns null.
     */
    public int currentTab;

    public BalancePointFragment() {
        // Required for onCreateOptionsMenu to be called, which adds the check item.
        setHasOptionsMenu(true);
    }

    /**
     * Colours each tab's custom title and underline: active colours for the pager's current page,
     * inactive colours for the rest.
     */
    public final void updateTabColors() {
        // Uses the pager's page rather than the tab layout's selection, so the colours follow
        // whichever moved last.
        int selected = views.pager.getCurrentItem();
        int count = tabs.size();
        for (int i = 0; i < count; i++) {
            // Every tab must already carry the custom view added in onCreateView. Calling this
            // earlier would dereference a null view.
            View view = views.tabLayout.getTabAt(i).getCustomView();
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
        inflater.inflate(R.menu.check, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_app_balance_point, container, false);
        // The toolbar title is found in the activity, so the host layout must contain it.
        views = new Views(rootView, getActivity());
        rootView.setTag(views);

        appId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        session = new AppPrefs(getActivity());

        views.title.setText(getString(R.string.my_app_balance_point_title));

        // The order added here fixes the pager positions: 0 is orders, 1 is rewards.
        tabs = new ArrayList<>();
        tabs.add(new TabSlot(R.string.my_app_balance_point_order_title, new PointOrderListFragment()));
        tabs.add(new TabSlot(R.string.my_app_balance_point_reward_title, new PointRewardFragment()));

        pagerAdapter = new WelbeMexPagerAdapter(getChildFragmentManager(), tabs, getActivity());
        views.pager.setAdapter(pagerAdapter);

        for (int i = 0; i < tabs.size(); i++) {
            // Inflated without a parent because the tab takes ownership of the view through
            // setCustomView.
            View tabView = LayoutInflater.from(views.tabLayout.getContext()).inflate(R.layout.tab_driver_point, null);
            ((TextView) tabView.findViewById(R.id.tab_driver_point_name)).setText(getString(tabs.get(i).index));
            TabLayout.Tab tab = views.tabLayout.newTab();
            tab.setCustomView(tabView);
            views.tabLayout.addTab(tab);
        }
        // Pager swipes move the tab indicator, and the listener on the next line turns tab taps
        // into page changes.
        views.pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(views.tabLayout));
        views.tabLayout.addOnTabSelectedListener(new PointTabSelectedListener(this));
        views.tabLayout.getTabAt(currentTab).select();
        // Applies the colours for the starting tab, since selecting it above may not fire the
        // listener when it is already selected.
        updateTabColors();

        if (firstLoad) {
            firstLoad = false;
            if (AppUtils.isNetworkConnected(getActivity())) {
                // The tag names this GET so it can be told apart from the update call in the
                // controller's queue.
                request = new AuthHeadersRequest(this, Request.Method.GET, String.format("%s/%s", URL_MYAPP, appId), new BalancePointResponseListener(this), new ResponseBodyLogErrorListener(this));
                AppController.getInstance().addRequest(request, "view_my_app_balance_point");
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets a fresh lifecycle of this instance load the data again.
        firstLoad = true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.check) {
            // Disabled to block double submits; each early exit and both listeners enable it.
            item.setEnabled(false);
            if (AppUtils.isNetworkConnected(getActivity())) {
                if (session.isLoggedIn()) {
                    // Both listeners get the menu item so each can enable it again when the PUT
                    // ends.
                    request = new CustomerPointsRequest(this, Request.Method.PUT, String.format("%s/%s", URL_MYAPP, appId), new UpdateBalancePointResponseListener(this, item), new EnableMenuItemErrorListener(this, item));
                    AppController.getInstance().addRequest(request, "update_my_app_balance_point");
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                    item.setEnabled(true);
                }
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                item.setEnabled(true);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        // A save replaces the reference to the load, so only the newer request is cancelled here.
        if (request != null) {
            request.cancel();
        }
        super.onStop();
    }

    /**
     * Holds the looked-up views. The title comes from the activity toolbar, and the others come
     * from the fragment layout.
     */
    public static class Views {
        public final TextView title;
        public final CheckBox checkBox;
        public final TabLayout tabLayout;
        public final ViewPager pager;

        public Views(View v, Activity act) {
            title = act.findViewById(R.id.toolbar_title);
            checkBox = v.findViewById(R.id.customer_points_flag);
            tabLayout = v.findViewById(R.id.tab_point);
            pager = v.findViewById(R.id.point_pager);
        }
    }
}

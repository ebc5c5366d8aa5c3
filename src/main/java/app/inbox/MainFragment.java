/*
 * Runs the home screen: a tabbed pager of pages for the selected app, plus a sliding customer
 * service panel. onCreateView builds one tab per MainTab value, wires the click listeners, hides
 * the app icon, the pager and the search card, then starts two requests: the app list and the
 * notification count. selectApp applies a chosen app to MainAct and refreshes the current page,
 * while restoreSelectedApp picks that index from the stored preference. onStop cancels both
 * requests and onStart sends again any that were cancelled before a response arrived. Results from
 * the app creation and app layout screens reload the list or restart MainAct.
 */
package app.inbox;

import com.google.android.material.tabs.TabLayout;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.main.MainAct;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppCreateActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.welvevex.buataplikasiandroid.widget.tablayout.MainTabLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.account.ActivityListFragment;
import app.adapter.PurchasePagerAdapter;
import app.analytics.AnalyticsLogger;
import app.model.AppInfo;
import app.model.FragmentTab;
import app.myapp3.MyAppDashboardFragment;
import app.session.AppPrefs;
import app.util.UrlBuilder;
import app.util2.AppUtils;
import app.util2.MainTab;

import java.util.ArrayList;

public class MainFragment extends Fragment {

    /**
     * Also serves as the screen name given to the analytics logger.
     */
    public static final String TAG = MainFragment.class.getSimpleName();

    public Context context;

    public AppPrefs prefs;

    public int initialTab;

    public PurchasePagerAdapter pagerAdapter;

    public MainFragment.MainViews views;

    /**
     * Shows the badge only for a positive count and rebinds the icon's listener on every call, so
     * the listener always holds the latest count. For example, a count of 3 shows "3", while 0 or
     * a negative value hides the badge.
     */
    public static void updateNotificationCount(final MainFragment fragment, final int count) {
        if (count > 0) {
            fragment.views.csCountText.setVisibility(View.VISIBLE);
            fragment.views.csCountText.setText(String.valueOf(count));
        } else {
            fragment.views.csCountText.setVisibility(View.GONE);
        }
        fragment.views.csIcon.setOnClickListener(new CustomerServiceClickListener(fragment, count));
    }

    /**
     * List of the user's apps. It is null until assigned and may hold null entries, which is why
     * selectApp and restoreSelectedApp check both the list and the entry.
     */
    public ArrayList<AppInfo> apps;

    /**
     * Request code checked in onActivityResult; an OK result for it reloads the app list.
     */
    private final static int SELECT_APP = 1;

    /**
     * Request code for MyAppCreateActivity, started from selectApp and handled in
     * onActivityResult.
     */
    private final static int CREATE_APP = 100;

    /**
     * A value of -1 means no app has been applied yet, so the first selectApp call with a valid
     * index always passes the change check.
     */
    public int currentAppIndex = -1;

    public FirebaseAnalytics analytics;

    /**
     * The notification request, kept so onStop can cancel it. Each new load overwrites the
     * previous reference.
     */
    public StringRequest request;

    /** The app list request, kept so onStop can cancel it too. */
    public StringRequest appListRequest;

    public static class MainViews {

        public final LinearLayout appIconLayout;

        public final ImageView appIcon;

        public final SlidingUpPanelLayout slidingLayout;

        public final LinearLayout csWhatsappLayout;

        public final LinearLayout csAppLayout;

        public final LinearLayout csEmailLayout;

        public final LinearLayout csTeleLayout;

        public final MainTabLayout mainTab;

        public final ViewPager mainPager;

        public final RelativeLayout mainLayout;

        public final RelativeLayout noConnectionLayout;

        public final TextView notificationsText;

        public final TextView csCountText;

        public final ImageButton csIcon;

        public final RelativeLayout createAppNowLayout;

        public final Button createAppNowButton;

        public final CardView searchSettings;

        /**
         * The app icon, the counters, the customer service icon and the search card are looked up
         * in the activity layout; everything else is looked up in the fragment's own view.
         */
        public MainViews(final View view, final Activity activity) {
            this.appIconLayout = activity.findViewById(R.id.icon_app_layout);
            this.appIcon = activity.findViewById(R.id.icon_app);
            this.slidingLayout = view.findViewById(R.id.sliding_layout);
            this.csWhatsappLayout = view.findViewById(R.id.cs_wa_layout);
            this.csAppLayout = view.findViewById(R.id.cs_app_layout);
            this.csEmailLayout = view.findViewById(R.id.cs_email_layout);
            this.csTeleLayout = view.findViewById(R.id.cs_tele_layout);
            this.mainTab = view.findViewById(R.id.main_tab);
            this.mainPager = view.findViewById(R.id.main_pager);
            this.mainLayout = view.findViewById(R.id.main_layout);
            this.noConnectionLayout = view.findViewById(R.id.no_connection_layout);
            final Button noConnectionNutton = view.findViewById(R.id.no_connection_button);
            this.notificationsText = activity.findViewById(R.id.num_notifications);
            this.csCountText = activity.findViewById(R.id.num_cs);
            this.csIcon = activity.findViewById(R.id.icon_cs);
            this.createAppNowLayout = view.findViewById(R.id.create_app_now_layout);
            this.createAppNowButton = view.findViewById(R.id.create_app_now_button);
            this.searchSettings = activity.findViewById(R.id.search_settings);
        }
    }


    /**
     * Uses the stored index when it points at a non-null entry; otherwise it uses the
     * my_app_list_app_default integer resource. For example, with 2 apps and a stored value of 5,
     * the default is passed on. If that default is also unusable, selectApp opens app creation
     * unless skipMyAppList is true.
     */
    @SuppressWarnings("WeakerAccess")
    public void restoreSelectedApp(final boolean skipMyAppList) {
        final int selectedApp = this.prefs.getSelectedApp();
        final int appIndex;

        if ((this.apps == null) || (selectedApp < 0) || (selectedApp >= this.apps.size()) ||
                (this.apps.get(selectedApp) == null)) {
            appIndex = this.getResources().getInteger(R.integer.my_app_list_app_default);
        } else {
            appIndex = selectedApp;
        }
        this.selectApp(appIndex, skipMyAppList);
    }


    /**
     * Sends the request only when the device is online and the user is logged in, and shows the
     * main layout before sending. When offline it swaps in the no-connection layout instead. When
     * logged out it only shows a toast and leaves the layouts as they are.
     */
    public void loadAppList() {
        if (AppUtils.isNetworkConnected(this.getActivity())) {
            if (this.prefs.isLoggedIn()) {
                this.views.mainLayout.setVisibility(View.VISIBLE);
                this.views.noConnectionLayout.setVisibility(View.GONE);
                // The message parameter is always 0, so the query ends in message=0.
                final int message = 0;
                final String url = String.format("%s?%s=%s", "https://app.builder.example/api/myapp", "message", message);
                // The request is kept in appListRequest so that onStop can cancel it and onStart
                // can resend it. The retry error listener receives failures.
                this.appListRequest = new ThreadAuthorizedRequest(this, Request.Method.GET, url, new AppListResponseListener(this), new ThreadRetryErrorListener(this));
                // The request is queued under the tag load_app_list.
                AppController.getInstance().addRequest(this.appListRequest, "load_app_list");
            } else {
                Toast.makeText(getContext(), R.string.not_login_error,  Toast.LENGTH_SHORT).show();
            }
        } else {
            this.views.mainLayout.setVisibility(View.GONE);
            this.views.noConnectionLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike loadAppList, being offline changes nothing here: no request is sent and the layouts
     * stay as they are.
     */
    public void loadNotifications() {
        if (AppUtils.isNetworkConnected(this.getActivity())) {
            if (prefs.isLoggedIn()) {
                final String url = String.format("%s?%s=%s&%s=%s&%s=%s&%s=%s", "https://app.builder.example/api/v2/owner/notifications/num",
                        "app_version", String.valueOf(getResources().getInteger(R.integer.app_version)),
                        "home_version", "1",
                        "sdk_version", String.valueOf(Build.VERSION.SDK_INT),
                        "device_model", Build.MODEL.replaceAll(" ", "%20"));

                this.request = new HeadersRequest(this, Request.Method.GET, url,
                        new NotificationLoadListener(this), new NotificationErrorListener(this));
                // The request is queued with the controller's short timeout under the tag
                // load_notifications.
                AppController.getInstance().addRequestShortTimeout(this.request, "load_notifications");
            } else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Prefers selecting tab 1 so the registered tab listener runs. When tab 1 is missing, it only
     * moves the pager to page 1.
     */
    public void showAppsTab() {
        if (this.views.mainTab.getTabAt(1) != null) {
            this.views.mainTab.getTabAt(1).select();
        } else if (this.views.mainPager != null) {
            this.views.mainPager.setCurrentItem(1);
        }
    }

    /**
     * Stores index as the selected app. If it differs from the app already applied, copies the
     * app's fields to MainAct, loads its icon and refreshes the visible page. With no list or a
     * null entry, or an index outside apps, app creation opens unless skipMyAppList is true.
     */
    @SuppressWarnings("WeakerAccess")
    public void selectApp(int index, final boolean skipMyAppList) {
        if (this.apps != null && index >= 0 && index < this.apps.size() && this.apps.get(index) != null) {
            // The index is committed and then read back through getSelectedApp, so currentAppIndex
            // reflects the stored value.
            this.prefs.editor.putInt("selected_app", index);
            this.prefs.editor.commit();
            final int selectedApp = this.prefs.getSelectedApp();

            // Selecting the app that is already applied stops here, so nothing is reloaded.
            if (this.currentAppIndex != selectedApp) {
                this.currentAppIndex = selectedApp;
                ((MainAct)this.getActivity()).selectedIndex = this.currentAppIndex;
                if (this.currentAppIndex != -1) {
                    // Each app field is copied into MainAct so the activity reads the same
                    // selection.
                    final AppInfo app = apps.get(selectedApp);
                    ((MainAct)this.getActivity()).selectedApp = app;
                    ((MainAct)this.getActivity()).appCodename = app.codename;
                    ((MainAct)this.getActivity()).appName = app.name;
                    ((MainAct)this.getActivity()).appIcon = app.icon;
                    ((MainAct)this.getActivity()).appUniqueId = app.uniqueId;
                    ((MainAct)this.getActivity()).appViewUid = app.viewUid;

                    final String url;
                    // When messageType is 0, the icon URL is built from the app's photo; any other
                    // type uses the app icon.
                    if (app.messageType == 0) {
                        url = UrlBuilder.base("https://www.builder.example/api/userphoto/").append(app.photo).toString();
                    } else {
                        url = UrlBuilder.base("https://www.builder.example/api/appicon/").append(app.icon).toString();
                    }

                    // Glide loads the image into the toolbar icon using AppUtils' rounded image
                    // options.
                    Glide.with(this.getActivity()).load(url).apply(AppUtils.createRoundedImageOptions(10)).into(this.views.appIcon);

                    // Rebinds the listener so the switch mode sheet opens for the newly selected
                    // app.
                    this.views.appIconLayout.setOnClickListener(new SwitchModeSheetClickListener(this, app));

                    // Refresh whichever page is currently shown for the newly selected app
                    final int currentTab = this.views.mainPager.getCurrentItem();
                    if (currentTab == 0) {
                        // Each branch acts only when the adapter's item at that position has the
                        // expected type; a page of any other type is left alone.
                        final Fragment currentFragment = this.pagerAdapter.getItem(0);
                        // The activity check skips the refresh while the fragment is detached.
                        if (currentFragment instanceof ActivityListFragment && this.getActivity() != null) {
                            ((ActivityListFragment) currentFragment).refreshCurrentTab();
                        }
                    } else if (currentTab == 1) {
                        final Fragment currentFragment = this.pagerAdapter.getItem(1);
                        if (currentFragment instanceof MyAppDashboardFragment) {
                            ((MyAppDashboardFragment) currentFragment).bindAppView();
                            ((MyAppDashboardFragment) currentFragment).loadAppData();
                        }
                    } else if (currentTab == 2) {
                        final Fragment currentFragment = this.pagerAdapter.getItem(currentTab);
                        if (currentFragment instanceof MessageHeaderFragment) {
                            ((MessageHeaderFragment) currentFragment).reloadFirstPage();
                        }
                    }
                }
            }
        } else if (!skipMyAppList) {
            // Started with CREATE_APP so that onActivityResult can store the new app and restart
            // the screen.
            this.startActivityForResult(new Intent(this.getActivity(), MyAppCreateActivity.class), CREATE_APP);
        }
    }


    /**
     * Returns without doing anything while the fragment has no context. On every call, the active
     * tab's title is logged as a tab view and that tab gets the active text color and icon, while
     * the other tabs get the inactive color and icon.
     */
    public final void updateTabIcons() {
        if (this.getContext() != null) {
            final int activeTab = this.views.mainPager.getCurrentItem();

            for (int i = 0; i < MainTab.values().length; i++) {
                final TabLayout.Tab tab = this.views.mainTab.getTabAt(i);
                final View customView = tab.getCustomView();
                final TextView menuText = customView.findViewById(R.id.tab_menu_text);
                final ImageView menuIcon = customView.findViewById(R.id.tab_menu_icon);
                final FragmentTab tabConfig = MainTab.values()[i].config;

                if (activeTab == i) {
                    final String screenName = this.getString(tabConfig.titleRes);
                    AnalyticsLogger.logTab(this.analytics, screenName, TAG);
                    menuText.setTextColor(androidx.core.content.ContextCompat.getColor(this.context, R.color.main_tab_menu_text));
                    menuIcon.setImageResource(tabConfig.iconRes);
                } else {
                    menuText.setTextColor(androidx.core.content.ContextCompat.getColor(this.context, R.color.main_tab_menu_text_inactive));
                    menuIcon.setImageResource(tabConfig.inactiveIconRes);
                }
            }
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result reloads the list; any other result for this code is ignored.
        if (requestCode == SELECT_APP) {
            if (resultCode == Activity.RESULT_OK) {
                this.loadAppList();
            }
        } else if (requestCode == CREATE_APP) {
            if (resultCode == Activity.RESULT_OK) {
                if (this.apps != null) {
                    // Stores the last index of the list held before creation: its null slot,
                    // which the new app fills; with 3 apps and the slot this stores 3.
                    this.prefs.setSelectedApp(this.apps.size() - 1);
                } else {
                    this.prefs.setSelectedApp(0);
                }
                // In switch mode 0, a new MainAct starts and then the layout screen for the
                // returned app id opens with request code 108. In any other mode, the activity
                // finishes and MainAct starts again.
                if (this.prefs.getSwitchMode() == 0) {
                    this.startActivity(new Intent(this.getActivity(), MainAct.class));
                    Intent intent = new Intent(this.getContext(), MyAppLayoutActivity.class);
                    intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", data.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id"));
                    this.startActivityForResult(intent, 108);
                } else {
                    this.getActivity().finish();
                    this.startActivity(new Intent(this.getActivity(), MainAct.class));
                }
            } else {
                // Creation was cancelled, so the stored selection is restored with skipMyAppList
                // set to true, which stops app creation from opening again.
                this.restoreSelectedApp(true);
            }
        } else if (requestCode == 108) {
            // Any result from the layout screen reloads the list, whatever the result code.
            this.loadAppList();
        }
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Saved here for the analytics lookup in onCreate and the colors in updateTabIcons;
        // onAttach runs before onCreate, so the context is already set by then.
        this.context = context;
    }


    @SuppressLint("MissingPermission")
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The child fragment manager keeps the page fragments nested inside this fragment.
        this.pagerAdapter = new PurchasePagerAdapter(this.getChildFragmentManager());
        this.analytics = FirebaseAnalytics.getInstance(this.context);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_pager, container, false);
        this.views = new MainViews(view, this.getActivity());
        view.setTag(this.views);

        AnalyticsLogger.logScreen(this.analytics, TAG);

        this.prefs = new AppPrefs(this.getContext());

        // Keeps one page on each side of the current page alive while the pager moves.
        this.views.mainPager.setOffscreenPageLimit(1);
        this.views.mainPager.setAdapter(this.pagerAdapter);
        final MainTabLayout tabLayout = this.views.mainTab;
        // Add one custom tab view per main tab; keep the message counter view of the message tab
        for (int i = 0; i < MainTab.values().length; i++) {
            final FragmentTab tabConfig = MainTab.values()[i].config;
            final View tabView = LayoutInflater.from(tabLayout.getContext()).inflate(R.layout.tab_main_menu, null);
            ((TextView) tabView.findViewById(R.id.tab_menu_text)).setText(tabConfig.titleRes);
            ((ImageView) tabView.findViewById(R.id.tab_menu_icon)).setImageResource(tabConfig.iconRes);
            // The message tab is found by comparing title resources, and its counter view is
            // handed to the tab layout.
            if (tabConfig.titleRes == MainTab.MESSAGE.config.titleRes) {
                tabLayout.numMessagesView = (TextView) tabView.findViewById(R.id.num_messages);
            }
            final TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(tabView);
            tabLayout.addTab(tab);
        }
        this.views.mainPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.views.mainTab));
        // Register the tab selection listener only once
        final TabLayout tabs = this.views.mainTab;
        final AppTabListener tabListener = new AppTabListener(this);
        tabs.addOnTabSelectedListener(tabListener);

        // A null ripple color turns off the touch ripple on the tabs.
        this.views.mainTab.setTabRippleColor(null);
        // initialTab must be within the tab count, because getTabAt returns null past the last
        // tab.
        this.views.mainTab.getTabAt(this.initialTab).select();
        this.updateTabIcons();

        this.views.searchSettings.setOnClickListener(new OpenSearchSettingsClickListener(this));

        this.views.csWhatsappLayout.setOnClickListener(new WhatsAppClickListener(this));
        this.views.csTeleLayout.setOnClickListener(new TelegramClickListener(this));
        this.views.csAppLayout.setOnClickListener(new ChatClickListener(this));
        this.views.csEmailLayout.setOnClickListener(new EmailClickListener(this));

        this.views.slidingLayout.setFadeOnClickListener(new ExpandPanelClickListener(this));
        this.views.createAppNowButton.setOnClickListener(new SwitchModeClickListener(this));

        // These start hidden, and nothing in this method shows them again.
        this.views.appIconLayout.setVisibility(View.GONE);
        this.views.mainPager.setVisibility(View.GONE);
        this.views.searchSettings.setVisibility(View.GONE);

        // Both loads start on every view creation, each kept in its own field, so onStop cancels
        // both.
        this.loadAppList();
        this.loadNotifications();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A load stopped before its response arrived is sent again when the screen returns.
        if (this.appListRequest != null && this.appListRequest.isCanceled() && !this.appListRequest.hasHadResponseDelivered()) {
            this.loadAppList();
        }
        if (this.request != null && this.request.isCanceled() && !this.request.hasHadResponseDelivered()) {
            this.loadNotifications();
        }
    }

    @Override
    public void onStop() {
        // Cancels the stored requests so their listeners do not run after the fragment has stopped.
        if (this.appListRequest != null) {
            this.appListRequest.cancel();
        }
        if (this.request != null) {
            this.request.cancel();
        }
        super.onStop();
    }
}

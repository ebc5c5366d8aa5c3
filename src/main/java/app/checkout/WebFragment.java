/*
 * Fragment showing the selected app's website: link and banners, domain and access dates, order
 * status card, plugin entry and a support badge. `onAttach` stores the context that `onCreate`
 * uses for analytics. `onCreateView` then builds the `WebViews` holder, prefs and button listeners
 * before `loadWebList` and a notification-count request run. Each load method checks connectivity
 * and login, then sends a Volley request whose listeners receive this fragment. The static bind
 * methods read `appDetail` and `webInfo`, so those fields must be filled first. `applySelectedApp`
 * resolves a valid app index, copies that app into the host `MainAct`, sets `appVuid`/`webId` and
 * starts the detail and info loads.
 */
package app.checkout;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.main.MainAct;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppCreateActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.adapter4.BannerAdapter;
import app.model.AppConfigModel;
import app.model.AppInfo;
import app.model.DomainPurchase;
import app.model.Product;
import app.product.ui.CtaHelper;
import app.session.AppPrefs;
import app.util.UrlBuilder;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.Locale;

public class WebFragment extends Fragment {

    /**
     * Passed as the screen name when click listeners log analytics events.
     */
    public static final String TAG = WebFragment.class.getSimpleName();

    /**
     * Set in `onAttach`, and used by `onCreate` and `onCreateView`, which both run after attach.
     */
    public Context context;
    public FirebaseAnalytics analytics;
    public String appVuid;
    public String webId;
    public ArrayList<AppInfo> apps;
    public ArrayList<Product> banners;
    public AppConfigModel appDetail;
    public DomainPurchase webInfo;
    public AppPrefs prefs;
    /**
     * -1 means no app has been applied yet. `applySelectedApp` reloads only when the resolved
     * index differs from this value, so reapplying the same app does not refetch.
     */
    public int selectedIndex = -1;
    public WebViews views;

    /**
     * Holds only the most recently sent request; each load method overwrites it. `onStop` can
     * therefore cancel only that one.
     */
    public StringRequest currentRequest;

    // Listeners

    public ActivityResultLauncher<Intent> refreshLauncher = registerForActivityResult
            (new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            loadWebInfo();
                        }
                    });
    /**
     * Behaves the same as `refreshLauncher`: only RESULT_OK triggers `loadWebInfo`, and other
     * results are ignored.
     */
    public ActivityResultLauncher<Intent> retryLauncher = registerForActivityResult
            (new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            loadWebInfo();
                        }
                    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // `attachToRoot` is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_web, container, false);
        // The holder is built before anything else here because every later step reads `views`.
        // Some of its views come from the activity, so the activity layout must already be
        // inflated.
        view.setTag(views = new WebViews(view, getActivity()));

        // Setup preferences
        prefs = new AppPrefs(context);

        // Setup listener
        views.noConnectionButton.setOnClickListener(new AnalyticsClickListener(this));
        views.needSignInButton.setOnClickListener(new LoginRequiredClickListener(this));
        views.createAppNowButton.setOnClickListener(new SwitchModeClickListener(this));
        views.insightViewButton.setOnClickListener(new InsightClickListener(this));

        // Load main data
        loadWebList();

        // Setup notifications
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (prefs.isLoggedIn()) {
                // Only spaces in the device model are escaped. For example, model "Pixel 7" on SDK
                // 33 gives
                // `...num?app_version=<n>&home_version=1&sdk_version=33&device_model=Pixel%207`.
                String url = String.format("%s?%s=%s&%s=%s&%s=%s&%s=%s",
                        "https://app.appbuilder.example/api/v2/owner/notifications/num", "app_version", getResources().getInteger(R.integer.app_version),
                        "home_version", "1",
                        "sdk_version", Build.VERSION.SDK_INT,
                        "device_model", Build.MODEL.replaceAll(" ", "%20"));
                // This replaces the list request that `loadWebList` just stored, so `onStop` will
                // cancel this notification request rather than the list request.
                currentRequest = new WebHeaderRequest(
                        WebFragment.this, Request.Method.GET, url,
                        new LoadNotificationsResponseListener(WebFragment.this),
                        new LoadNotificationsErrorListener(WebFragment.this));
                // Sent through the short-timeout queue method, unlike the other loads in this
                // class.
                AppController.getInstance().addRequestShortTimeout(currentRequest, "load_notifications");
            } else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        }

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on `context` from `onAttach`, which the fragment lifecycle always runs before
        // `onCreate`.
        analytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public void onStop() {
        // The field is null when no load was ever sent, for example when offline or logged out at
        // startup. A cancelled Volley request does not deliver to its listeners, so no callback
        // touches the views after the stop.
        if (currentRequest != null) {
            currentRequest.cancel();
        }
        super.onStop();
    }

    // Supportive methods

    public static void bindMyApp(WebFragment fragment) {
        // Only the value 1 shows the link button; any other value hides it.
        if (fragment.appDetail.isVisible == 1) {
            fragment.views.linkWebButton.setVisibility(View.VISIBLE);
        } else {
            fragment.views.linkWebButton.setVisibility(View.GONE);
        }

        // Bind link and banners
        fragment.views.linkWeb.setText(fragment.appDetail.web);
        // Banners come from `appDetail.bannerWebku` and are laid out as a vertical, non-reversed
        // list. A new adapter and layout manager are made on each bind.
        BannerAdapter adapter = new BannerAdapter(fragment.getActivity(), fragment.appDetail.bannerWebku);
        fragment.views.bannerWeb.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getActivity(),
                LinearLayoutManager.VERTICAL, false);
        fragment.views.bannerWeb.setLayoutManager(layoutManager);

        // Setup listener
        fragment.views.linkWebLayout.setOnClickListener(new OpenUrlOrStoreClickListener(fragment));
        fragment.views.linkWebButton.setOnClickListener(new OpenUrlIfAllowedClickListener(fragment));
        fragment.views.settingWeb.setOnClickListener(new WebSettingClickListener(fragment));
        fragment.views.shareLinkLayout.setOnClickListener(new ShareLinkClickListener(fragment));
        fragment.views.editWeb.setOnClickListener(new OpenWebLayoutClickListener(fragment));
        fragment.views.guideWeb.setOnClickListener(new OpenGuideLinkClickListener(fragment));
        fragment.views.pluginWeb.setOnClickListener(new OpenAppPluginClickListener(fragment));
    }

    public static void bindWebInfo(WebFragment fragment) {
        // A flag of 0 shows the buy-domain section and hides the domain details; any other value
        // does the opposite.
        if (fragment.webInfo.domainDateFlag == 0) {
            fragment.views.buyDomainLayout.setVisibility(View.VISIBLE);
            fragment.views.domainLayout.setVisibility(View.GONE);
        } else {
            fragment.views.domainLayout.setVisibility(View.VISIBLE);
            fragment.views.buyDomainLayout.setVisibility(View.GONE);
        }
        // The domain text comes from the format resource filled with name and suffix. A click on
        // it opens the site through `OpenWebsiteClickListener`.
        fragment.views.domainValue.setText(String.format(Locale.getDefault(),
                fragment.context.getString(R.string.fragment_web_domain_name), fragment.webInfo.domainName,
                fragment.webInfo.domainSuffix));
        fragment.views.domainValue.setOnClickListener(new OpenWebsiteClickListener(fragment));
        // A missing domain date is shown as "-". The formatted string is passed through
        // `Html.fromHtml`, so markup in the resource is rendered.
        if (fragment.webInfo.domainDate != null) {
            fragment.views.domainDate.setText(Html.fromHtml(String.format(Locale.getDefault(),
                    fragment.getString(R.string.fragment_web_domain_date), fragment.webInfo.domainDate)));
        } else {
            fragment.views.domainDate.setText(Html.fromHtml(String.format(Locale.getDefault(),
                    fragment.getString(R.string.fragment_web_domain_date), "-")));
        }
        // Same rule for the web access date: null becomes "-".
        if (fragment.webInfo.webDate != null) {
            fragment.views.accessWebDate.setText(Html.fromHtml(String.format(Locale.getDefault(),
                    fragment.getString(R.string.fragment_web_access_web_date), fragment.webInfo.webDate)));
        } else {
            fragment.views.accessWebDate.setText(Html.fromHtml(String.format(Locale.getDefault(),
                    fragment.getString(R.string.fragment_web_access_web_date), "-")));
        }
        fragment.views.buyDomainButton.setOnClickListener(new CheckDomainClickListener(fragment));
        fragment.views.renewButton.setOnClickListener(new CheckoutDomainClickListener(fragment));

        // Update order status
        if (fragment.webInfo.orderStatus == 0) {
            fragment.views.orderStatusTitle.setText(R.string.fragment_web_order_status_waiting_title);
            fragment.views.orderStatusMessage.setText(R.string.fragment_web_order_status_waiting_message);
            fragment.views.orderStatusIcon.setImageResource(R.drawable.ic_notification_waiting);
            fragment.views.orderStatusLayout.setVisibility(View.VISIBLE);
            fragment.views.orderStatusLayout.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(fragment.context,
                    R.color.order_status_waiting));
        } else if (fragment.webInfo.orderStatus == 1) {
            fragment.views.orderStatusTitle.setText(R.string.fragment_web_order_status_waiting_title);
            fragment.views.orderStatusMessage.setText(R.string.fragment_web_order_status_waiting_message);
            fragment.views.orderStatusIcon.setImageResource(R.drawable.ic_notification_waiting);
            fragment.views.orderStatusLayout.setVisibility(View.VISIBLE);
            fragment.views.orderStatusLayout.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(fragment.context,
                    R.color.order_status_waiting));
        } else if (fragment.webInfo.orderStatus == 2) {
            fragment.views.orderStatusTitle.setText(R.string.fragment_web_order_status_progress_title);
            fragment.views.orderStatusMessage.setText(R.string.fragment_web_order_status_progress_message);
            fragment.views.orderStatusIcon.setImageResource(R.drawable.ic_notification_progress);
            fragment.views.orderStatusLayout.setVisibility(View.VISIBLE);
            fragment.views.orderStatusLayout.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(fragment.context,
                    R.color.order_status_progress));
        } else if (fragment.webInfo.orderStatus == 3) {
            fragment.views.orderStatusTitle.setText(R.string.fragment_web_order_status_success_title);
            fragment.views.orderStatusMessage.setText(R.string.fragment_web_order_status_success_message);
            fragment.views.orderStatusIcon.setImageResource(R.drawable.ic_notification_success);
            fragment.views.orderStatusLayout.setVisibility(View.VISIBLE);
            fragment.views.orderStatusLayout.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(fragment.context,
                    R.color.order_status_success));
        } else {
            fragment.views.orderStatusLayout.setVisibility(View.GONE);
        }
        // The close and card listeners are attached even when the card is hidden.
        fragment.views.orderStatusClose.setOnClickListener(new HideInfoClickListener(fragment));
        fragment.views.orderStatusLayout.setOnClickListener(new WebCompletePaymentClickListener(fragment));

        // Update domain platinum
        if (fragment.webInfo.platinumFlag == 1) {
            // This layout is shown only while the current app's flag is 1.
            fragment.views.domainWebPlatinumLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.views.domainWebPlatinumLayout.setVisibility(View.GONE);
        }
        // The platinum link text and its button listener are set even when the layout above is
        // hidden.
        fragment.views.linkDomainPlatinum.setText(fragment.webInfo.domainCustomWebPlatinum);
        fragment.views.linkDomainPlatinumButton.setOnClickListener(new OpenUrlClickListener(fragment));
    }

    /**
     * The value is treated as a count. For example, 3 shows the badge with "3", while 0 or a
     * negative value hides it. The same value is handed to the support click listener.
     */
    public static void setNotificationCount(WebFragment fragment, int messageType) {
        // Update the component
        if (messageType > 0) {
            fragment.views.numCs.setVisibility(View.VISIBLE);
            fragment.views.numCs.setText(String.valueOf(messageType));
        } else {
            fragment.views.numCs.setVisibility(View.GONE);
        }

        // Setup listener
        fragment.views.csIcon.setOnClickListener(new ContactSupportClickListener(fragment, messageType));
    }

    /**
     * Switches among three layouts. Offline shows the no-connection layout plus a toast. Logged
     * out shows the need-login layout plus a toast. Otherwise the main layout is shown and the app
     * list is requested.
     */
    public void loadWebList() {
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (prefs.isLoggedIn()) {
                views.mainLayout.setVisibility(View.VISIBLE);
                views.noConnectionLayout.setVisibility(View.GONE);
                views.needLoginLayout.setVisibility(View.GONE);

                // Setup web list
                String url = String.format("%s?%s=%s",
                        "https://app.appbuilder.example/api/myapp", "message", 0);
                // Failures go to `RetryErrorListener`, and the request is tagged `load_web_list`
                // in the queue.
                currentRequest = new AppListBearerRequest(WebFragment.this, Request.Method.GET, url,
                        new AppListResponseListener(WebFragment.this),
                        new RetryErrorListener(WebFragment.this));
                AppController.getInstance().addRequest(currentRequest, "load_web_list");
            } else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();

                // Display the component
                views.mainLayout.setVisibility(View.GONE);
                views.needLoginLayout.setVisibility(View.VISIBLE);
                views.noConnectionLayout.setVisibility(View.GONE);
            }
        } else {
            // Display the component
            views.mainLayout.setVisibility(View.GONE);
            views.needLoginLayout.setVisibility(View.GONE);
            views.noConnectionLayout.setVisibility(View.VISIBLE);

            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requests `.../api/myapp/<appVuid>`; `appVuid` is assigned in `applySelectedApp` before it
     * calls this method. Offline or logged-out states only toast and leave the views as they are.
     */
    public void loadWebDetail() {
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (prefs.isLoggedIn()) {
                String url = String.format("%s/%s", "https://app.appbuilder.example/api/myapp", appVuid);
                currentRequest = new WebInfoRequest(WebFragment.this, Request.Method.GET, url,
                        new ViewWebResponseListener(WebFragment.this),
                        new ViewWebErrorListener(WebFragment.this));
                AppController.getInstance().addRequest(currentRequest, "view_web");
            } else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requests `.../web-info/<webId>` and delivers to the web-info listeners, which feed
     * `bindWebInfo`. Like the detail load, offline or logged-out states only toast.
     */
    public void loadWebInfo() {
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (prefs.isLoggedIn()) {
                String url = String.format("%s/%s", "https://app.appbuilder.example/api/v2/owner/myapp/web-info", webId);
                currentRequest = new AuthHeaderRequest(WebFragment.this, Request.Method.GET, url,
                        new WebInfoResponseListener(WebFragment.this),
                        new WebInfoErrorListener(WebFragment.this));
                AppController.getInstance().addRequest(currentRequest, "view_web_info");
            } else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 685: OK reloads the detail, and result code -2 reloads the list instead.
        if (requestCode == 685) {
            if (resultCode == Activity.RESULT_OK) {
                loadWebDetail();
            } else if (resultCode == -2) {
                loadWebList();
            }
        } else if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                loadWebList();
            } else if (resultCode == -2) {
                loadWebList();
            }
        } else if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                loadWebList();
            }
        } else if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                if (apps != null) {
                    prefs.setSelectedApp(apps.size() - 1);
                } else {
                    prefs.setSelectedApp(0);
                }

                startActivity(new Intent(getActivity(), MainAct.class));

                // When switch mode is 0, the layout screen is opened with the app id read from the
                // result intent, so an OK result here must carry data. Any other mode just reloads
                // the list.
                if (prefs.getSwitchMode() == 0) {
                    Intent intent = new Intent(getContext(), MyAppLayoutActivity.class);
                    intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id",
                            data.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id"));
                    startActivityForResult(intent, 108);
                } else {
                    loadWebList();
                }
            } else {
                // Passing true stops `applySelectedApp` from reopening the create screen when
                // there is still no valid app, which would otherwise loop back to this branch.
                applySelectedApp(true);
            }
        } else if (requestCode == 108) {
            // Request code 108 finishes the host activity and starts a new `MainAct` whatever the
            // result code.
            getActivity().finish();
            startActivity(new Intent(getActivity(), MainAct.class));
        } else if (requestCode == 115) {
            if (resultCode == Activity.RESULT_OK) {
                String url = null;
                if (getActivity() != null) {
                    // Assumes the host activity is MainAct and already holds selectedApp.
                    AppInfo appInfo = ((MainAct)getActivity()).selectedApp;
                    // Builds `.../api/v2/owner/plugin?app_vuid=<viewUid>` from the app held by the
                    // activity.
                    url = String.format("%s?%s=%s", "https://app.appbuilder.example/api/v2/owner/plugin",
                            "app_vuid", appInfo.viewUid);
                }
                currentRequest = new PluginCheckRequest(WebFragment.this, Request.Method.GET, url,
                        new CheckPluginResponseListener(WebFragment.this),
                        new CheckPluginErrorListener(WebFragment.this));
                AppController.getInstance().addRequest(currentRequest, "view_check_plugin");
            }
        }
    }

    /**
     * Resolves which app to show and, when it differs from the one already applied, updates
     * `MainAct` and this fragment and starts the detail and info loads. When no valid app exists
     * and `moveFirst` is false, the create-app screen opens instead.
     */
    public void applySelectedApp(boolean moveFirst) {
        // Getting the current select app
        int index = prefs.getSelectedApp();

        // Fall back to the default app when the index is invalid
        if (apps != null) {
            // A stored index outside the list, or one pointing at a null entry, is replaced by the
            // default from resources. For example, a stored 5 with three apps falls back to the
            // default.
            if ((index < 0 || index >= apps.size()) || apps.get(index) == null) {
                index = getResources().getInteger(R.integer.my_app_list_app_default);
            }
        } else {
            index = getResources().getInteger(R.integer.my_app_list_app_default);
        }

        // Getting MyApp or open the create app page
        if (apps != null && index >= 0 && index < apps.size() && apps.get(index) != null) {
            // Save new data
            prefs.editor.putInt("selected_app", index);
            // `commit` writes synchronously, so the `getSelectedApp` read below sees the new
            // value.
            prefs.editor.commit();

            // Update required info
            int newIndex = prefs.getSelectedApp();
            // Skips the reload and the rebinding when the same app is already applied.
            if (selectedIndex != newIndex) {
                selectedIndex = newIndex;

                // Getting detail content
                ((MainAct)getActivity()).selectedIndex = selectedIndex;
                if (((MainAct)getActivity()).selectedIndex != -1) {
                    AppInfo appInfo = apps.get(newIndex);
                    ((MainAct)getActivity()).selectedApp = appInfo;
                    ((MainAct)getActivity()).appCodename = appInfo.codename;
                    ((MainAct)getActivity()).appName = appInfo.name;
                    ((MainAct)getActivity()).appIcon = appInfo.icon;
                    ((MainAct)getActivity()).appUniqueId = appInfo.uniqueId;
                    // `appVuid` keys the detail request and `webId` keys the web-info request.
                    // Both must be set before the two loads below.
                    appVuid = appInfo.uniqueId;
                    webId = appInfo.viewUid;
                    // `loadWebInfo` runs right after `loadWebDetail` and takes over
                    // `currentRequest`, so `onStop` cancels only the info request.
                    loadWebDetail();
                    loadWebInfo();

                    // Setup working content
                    views.appName.setText(appInfo.name);
                    // Names longer than 20 characters get a fixed title width of 160 pixels, so a
                    // 21-character name is constrained while a 20-character one is not.
                    if (appInfo.name != null && appInfo.name.length() > 20) {
                        views.titleText.setWidth(160);
                    }
                    views.titleText.setText(appInfo.name);

                    // Setup listener
                    views.titleLayout.setOnClickListener(new OpenAppUpdateClickListener(this));

                    // Show icon
                    if (appInfo.messageType == 0) {
                        ImageView templateView = views.appIcon;
                        String appIconString = UrlBuilder.begin("https://www.appbuilder.example/api/userphoto/")
                                .append(appInfo.photo)
                                .toString();
                        CtaHelper.loadImage(context, appIconString)
                                .apply(AppUtils.createImageOptions())
                                .into(new BitmapTarget(this, templateView, templateView));
                    } else {
                        String appIconString = UrlBuilder.begin("https://www.appbuilder.example/api/appicon/")
                                .append(appInfo.icon)
                                .toString();
                        Glide.with(context).load(appIconString)
                                .apply(AppUtils.createRoundedImageOptions(10))
                                .into(views.appIcon);
                    }

                    // Setup listener
                    views.appLayout.setOnClickListener(new SwitchModeSheetClickListener(this, appInfo));
                }
            }

            // Setup listener
            views.switchModeApp.setOnClickListener(new ConfirmModeClickListener(this));
        } else if (!moveFirst) {
            // Request code 100, whose result handler calls back into this method with `moveFirst`
            // true.
            Intent intent = new Intent(getActivity(), MyAppCreateActivity.class);
            startActivityForResult(intent, 100);
        }
    }

    /**
     * View holder built once per `onCreateView`. The support icon and badge, app icon, name and
     * layout, notification count and order-status views are looked up in the activity, not in the
     * fragment root. `findViewById` returns null when a view is missing, so those lookups depend
     * on the host layout.
     */
    public static class WebViews {

        // Declarations
        public final ImageView appIcon;
        public final TextView appName;
        public final RelativeLayout appLayout;
        public final TextView numNotifications;
        public final RecyclerView bannerWeb;
        public final Button linkWebButton;
        public final RelativeLayout linkWebLayout;
        public final LinearLayout shareLinkLayout;
        public final LinearLayout settingWeb;
        public final RelativeLayout titleLayout;
        public final LinearLayout editWeb;
        public final LinearLayout mainLayout;
        public final RelativeLayout noConnectionLayout;
        public final Button noConnectionButton;
        public final ScrollView needLoginLayout;
        public final Button needSignInButton;
        public final RelativeLayout openAppLayout;
        public final Button createAppNowButton;
        public final TextView linkWeb;
        public final TextView titleText;
        public final FrameLayout pluginWeb;
        public final LinearLayout guideWeb;
        public final ImageButton csIcon;
        public final TextView numCs;

        public final ImageView orderStatusIcon;
        public final Button buyDomainButton;
        public final LinearLayout domainLayout;
        public final Button renewButton;
        public final ImageView runningOut;
        public final Button switchModeApp;
        public final TextView domainValue;
        public final TextView domainDate;
        public final TextView accessWebDate;
        public final TextView orderStatusTitle;
        public final TextView orderStatusMessage;
        public final ImageView orderStatusClose;
        public final CardView orderStatusLayout;
        public final TextView linkDomainPlatinum;
        public final Button linkDomainPlatinumButton;
        public final RelativeLayout buyDomainLayout;
        public final Button insightViewButton;
        public final LinearLayout domainWebPlatinumLayout;
        public final LinearLayout contentLayout;
        public final LinearLayout actionLayout;

        public WebViews(View root, Activity act) {
            // These lookups go through the activity, so they find views outside this fragment's
            // inflated layout.
            csIcon = act.findViewById(R.id.icon_cs);
            numCs = act.findViewById(R.id.num_cs);
            appIcon = act.findViewById(R.id.icon_app);
            appName = act.findViewById(R.id.name_app);
            appLayout = act.findViewById(R.id.app_layout);
            numNotifications = act.findViewById(R.id.num_notifications);
            // Views from here on are searched only inside the inflated fragment layout passed as
            // `root`.
            bannerWeb = root.findViewById(R.id.banner_web);
            linkWebButton = root.findViewById(R.id.link_web_button);
            linkWebLayout = root.findViewById(R.id.link_web_layout);
            shareLinkLayout = root.findViewById(R.id.share_link_layout);
            settingWeb = root.findViewById(R.id.setting_web);
            titleLayout = root.findViewById(R.id.title_layout);
            editWeb = root.findViewById(R.id.edit_web);
            mainLayout = root.findViewById(R.id.main_layout);
            noConnectionLayout = root.findViewById(R.id.no_connection_layout);
            noConnectionButton = root.findViewById(R.id.no_connection_button);
            needLoginLayout = root.findViewById(R.id.need_login_layout);
            needSignInButton = root.findViewById(R.id.need_sign_in_button);
            openAppLayout = root.findViewById(R.id.create_app_now_layout);
            createAppNowButton = root.findViewById(R.id.create_app_now_button);
            linkWeb = root.findViewById(R.id.link_web);
            pluginWeb = root.findViewById(R.id.plugin_web);
            titleText = root.findViewById(R.id.title_text);
            guideWeb = root.findViewById(R.id.guide_web);

            // The order-status views also come from the activity, although `bindWebInfo` treats
            // them like the fragment's own views.
            orderStatusIcon = act.findViewById(R.id.order_status_icon);
            buyDomainButton = root.findViewById(R.id.buy_domain_button);
            domainLayout = root.findViewById(R.id.domain_layout);
            renewButton = root.findViewById(R.id.renew_button);
            runningOut = root.findViewById(R.id.running_out);
            switchModeApp = root.findViewById(R.id.switch_mode_app);
            domainValue = root.findViewById(R.id.domain_value);
            domainDate = root.findViewById(R.id.domain_date);
            accessWebDate = root.findViewById(R.id.access_web_date);
            orderStatusTitle = act.findViewById(R.id.order_status_title);
            orderStatusMessage = act.findViewById(R.id.order_status_message);
            orderStatusClose = act.findViewById(R.id.order_status_close);
            orderStatusLayout = act.findViewById(R.id.order_status_layout);
            linkDomainPlatinum = root.findViewById(R.id.link_domain_platinum);
            linkDomainPlatinumButton = root.findViewById(R.id.link_domain_platinum_button);
            buyDomainLayout = root.findViewById(R.id.buy_domain_layout);
            insightViewButton = root.findViewById(R.id.insight_view_button);
            domainWebPlatinumLayout = root.findViewById(R.id.domain_web_platinum_layout);
            contentLayout = root.findViewById(R.id.content_layout);
            actionLayout = root.findViewById(R.id.action_layout);
        }
    }
}

/*
 * Drives the owner dashboard for the app that MainAct has selected. It inflates one layout and
 * caches its children in MyAppListViews. bindAppView then fills in the title, icon, tier locks,
 * activation buttons and membership badge, registers a click handler on each tile, and queues
 * Volley requests for app detail, guideline steps, plugin status and plugin invoice. Those loaders
 * share the single request field, the AppPrefs session for login, token and language, and the
 * selected-app fields of MainAct, which are read at bind time and again at each click. onAttach
 * must store context before onCreate builds analytics, and onCreateView must run before any method
 * that touches views or session. Screens opened for a result report back to onActivityResult,
 * which chooses by request code among refreshAppState, bindAppView, loadAppData, loadGuideline and
 * the two plugin loaders.
 */
package app.myapp3;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.customkt.activity.myapp.MyAppProductActivity;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvevex.buataplikasiandroid.BuildConfig;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.app.AppViewAct;
import com.welvevex.buataplikasiandroid.act.main.MainAct;
import com.welvevex.buataplikasiandroid.act.membership.MembershipPricingNewActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppAdminActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppAdmobActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppApkDriverActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppApkPartnerActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppBalanceActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppBroadcastActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppChatbotActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppDiscountActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppDriverActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppExclusiveActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppInvoiceActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppKeyActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLabelActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppPartnerActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppPluginActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppPopupActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppReferralActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppReportActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppSettingListActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppSplashActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppUpdateActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppWelcomeActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppWhiteLabelActivity;
import com.welvevex.buataplikasiandroid.act.myapp.form.MyAppFormActivity;
import com.welvevex.buataplikasiandroid.act.report.ReportUserActivity;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.AnalyticsLogger;
import app.ui.GuidelineDialogFragment;
import app.inbox.MainFragment;
import app.model.AppConfigModel;
import app.model.AppInfo;
import app.model.OnboardingSteps;
import app.model.Product;
import app.session.AppPrefs;
import app.util2.AppUtils;
import app.util2.PopupHelper;

/**
 * Dashboard for the app currently selected in the host activity. Nearly every method casts
 * getActivity() to MainAct, so the fragment must be hosted by MainAct.
 */
public class MyAppDashboardFragment extends Fragment {
    /**
     * Serves as the log tag in every Volley handler here and is passed to AnalyticsLogger.logClick
     * as the screen name on each tile tap. getSimpleName yields the bare class name,
     * MyAppDashboardFragment, with no package.
     */
    public static final String TAG = MyAppDashboardFragment.class.getSimpleName();
    /**
     * Every loader assigns its new request to this one field, so it always refers to the most
     * recently queued request. onStop cancels only what it holds at that moment.
     */
    public StringRequest request;

    /**
     * Holds the context handed to onAttach. Besides feeding FirebaseAnalytics in onCreate, it is
     * read by bindAppView for the soft grey text color, so that call needs the fragment to have
     * been attached at least once.
     */
    public Context context;

    /**
     * Created once in onCreate. Every tile click listener and the activation listener pass it as
     * the first argument to AnalyticsLogger.
     */
    public FirebaseAnalytics analytics;

    /**
     * Holds the inflated dashboard layout that onCreateView returns to the fragment manager. Its
     * tag carries the MyAppListViews holder built from it.
     */
    public View rootView;

    /**
     * Set in onCreateView and used for Glide, dialogs, string lookups and starting screens.
     * showGenerateConfirmation casts it to Activity.
     */
    public Context hostContext;

    /**
     * Anonymous listeners call startActivityForResult through this alias. That way the results
     * come back to this fragment's onActivityResult instead of only the activity's.
     */
    public final Fragment fragment = this;

    /**
     * Built in onCreateView over the host activity. The loaders, the request headers and
     * refreshAppState read login state, bearer token and language from it. The mode toggle and the
     * code-100 result write to it, so none of these may run before onCreateView.
     */
    public AppPrefs session;

    /**
     * Filled only by the plugin-status response with the parsed data array. The badge loop in that
     * response then reads the runningOut flag of each entry.
     */
    public ArrayList<Product> plugins;

    public AppConfigModel appData;

    /**
     * updateMembershipProgress reads this without a null check, so it must be assigned before that
     * method runs. The guideline sheet is given whatever value it holds at click time.
     */
    public OnboardingSteps onboardingSteps;

    /**
     * Holds every view of the dashboard layout, looked up once per inflated view and kept in final
     * fields.
     */
    public static class MyAppListViews {
        /**
         * appListLayout, noConnectionLayout, needLoginLayout and createAppNowLayout are the four
         * state panels that refreshAppState and loadAppData switch together. The two buttons that
         * follow them get their listeners in onCreateView.
         */
        public final LinearLayout appListLayout;
        public final RelativeLayout noConnectionLayout;
        public final Button noConnectionButton;
        public final ScrollView needLoginLayout;
        public final Button needSignInButton;
        public final RelativeLayout createAppNowLayout;
        public final Button createAppNowButton;
        /**
         * When the code-100 result is anything but RESULT_OK, its selection is reset to the index
         * held in an integer resource.
         */
        public final Spinner appSpinner;
        /**
         * Glide loads into it in bindAppView. Together with titleLayout, it is one of the two tap
         * targets that open the update screen under code 101.
         */
        public final ImageView appIcon;
        public final TextView titleText;
        public final LinearLayout appEditApp;
        public final LinearLayout appSettingApp;
        public final RelativeLayout appPlugin;
        public final LinearLayout appDownload;
        /**
         * bindAppView turns it soft grey for a non-premium app. The premium branch does not set
         * its color at all.
         */
        public final TextView usersText;
        public final ImageView usersTextButton;
        public final LinearLayout membershipLayout;
        public final ImageView membershipIcon;
        /**
         * Receives the membership_date format filled with the tier label and date of whichever
         * tier the badge chain in bindAppView picks.
         */
        public final TextView membershipDate;
        /**
         * progressBar and the progressText below it are written only by updateMembershipProgress,
         * from the progress and completedCount counters.
         */
        public final ProgressBar progressBar;
        public final TextView progressText;
        /**
         * Its visibility comes from updateMembershipProgress. A tap on it opens the guideline
         * bottom sheet with the current onboardingSteps.
         */
        public final CardView guidelineLayout;
        /**
         * Set to GONE at every bindAppView. It is made VISIBLE only by a plugin-status response in
         * which at least one plugin reports runningOut.
         */
        public final ImageView runningOut;
        /**
         * Set to GONE at every bindAppView. It is shown only by an invoice response whose
         * plugin_flag and active_flag are both 1, and a tap on it opens the invoice screen.
         */
        public final CardView pluginInvoiceLayout;
        /**
         * Each tile layout from here to formLayout gets two listeners in bindAppView. The click
         * listener opens a feature screen or an info sheet, and the long-click listener always
         * shows the info sheet.
         */
        public final FrameLayout splashLayout;
        public final FrameLayout popupLayout;
        public final FrameLayout broadcastLayout;
        public final FrameLayout apiKeyLayout;
        public final FrameLayout admobLayout;
        public final FrameLayout welcomeLayout;
        public final FrameLayout driverLayout;
        public final FrameLayout balanceLayout;
        public final FrameLayout partnerLayout;
        public final FrameLayout discountLayout;
        public final FrameLayout reportLayout;
        public final FrameLayout chatbotLayout;
        public final FrameLayout whiteLabelLayout;
        public final FrameLayout adminLayout;
        public final FrameLayout labelLayout;
        public final FrameLayout formLayout;
        public final Button generateApkLayout;
        /**
         * The four activation buttons share one listener that opens the pricing screen under code
         * 310. Each button hides when its own tier flag is set, and the bronze button is tied to
         * the premium flag.
         */
        public final Button bronzeActivation;
        public final Button silverActivation;
        public final Button goldActivation;
        public final Button platinumActivation;
        /**
         * Lock icons only show state. The click listeners test the tier flag on selectedApp again
         * themselves and never read a lock's visibility.
         */
        public final ImageView broadcastLock;
        public final ImageView splashLock;
        public final ImageView popupLock;
        public final ImageView apiKeyLock;
        public final ImageView admobLock;
        public final ImageView welcomeLock;
        public final ImageView driverLock;
        public final ImageView balanceLock;
        public final ImageView partnerLock;
        public final ImageView discountLock;
        public final ImageView reportLock;
        public final ImageView chatbotLock;
        public final ImageView whiteLabelLock;
        public final ImageView adminLock;
        public final ImageView labelLock;
        public final ImageView formLock;
        public final FrameLayout exclusiveLayout;
        public final ImageView exclusiveLock;
        public final FrameLayout referralLayout;
        public final ImageView referralLock;
        /**
         * generateDriverLayout and generatePartnerLayout open the driver and partner APK screens.
         * Both tiles are gated by the gold flag.
         */
        public final FrameLayout generateDriverLayout;
        public final ImageView generateDriverLock;
        public final FrameLayout generatePartnerLayout;
        public final ImageView generatePartnerLock;
        /**
         * Opens the app view screen under request code 684. A RESULT_OK from it reloads only the
         * guideline.
         */
        public final LinearLayout appViewApp;
        /**
         * Opens the product screen with plain startActivity, so nothing comes back to
         * onActivityResult.
         */
        public final LinearLayout manageProduct;
        /**
         * A tap flips the stored switch mode, posts the new mode when online and logged in, and
         * then restarts MainAct.
         */
        public final Button switchModeWeb;
        public final RelativeLayout titleLayout;
        public final RelativeLayout usersLayout;
        /**
         * Shows the appCodename of MainAct under the title, or empty text when no appName is set.
         */
        public final TextView codenameText;

        /**
         * Each field comes from one findViewById on the inflated layout. An id absent from the
         * layout leaves its field null, and the first call on it throws NullPointerException.
         */
        public MyAppListViews(@NonNull View view) {
            appListLayout = view.findViewById(R.id.app_list_layout);
            noConnectionLayout = view.findViewById(R.id.no_connection_layout);
            noConnectionButton = view.findViewById(R.id.no_connection_button);
            needLoginLayout = view.findViewById(R.id.need_login_layout);
            needSignInButton = view.findViewById(R.id.need_sign_in_button);
            createAppNowLayout = view.findViewById(R.id.create_app_now_layout);
            createAppNowButton = view.findViewById(R.id.create_app_now_button);
            appSpinner = view.findViewById(R.id.app_spinner);
            appIcon = view.findViewById(R.id.app_icon);
            titleText = view.findViewById(R.id.title_text);
            LinearLayout layoutAppSpinner = view.findViewById(R.id.layout_app_spinner);
            appEditApp = view.findViewById(R.id.app_edit_app);
            appSettingApp = view.findViewById(R.id.app_setting_app);
            appPlugin = view.findViewById(R.id.app_plugin);
            appDownload = view.findViewById(R.id.app_download);
            usersText = view.findViewById(R.id.users_text);
            ImageButton appMore = view.findViewById(R.id.app_more);
            splashLayout = view.findViewById(R.id.splash_layout);
            popupLayout = view.findViewById(R.id.popup_layout);
            broadcastLayout = view.findViewById(R.id.broadcast_layout);
            apiKeyLayout = view.findViewById(R.id.api_key_layout);
            admobLayout = view.findViewById(R.id.admob_layout);
            welcomeLayout = view.findViewById(R.id.welcome_layout);
            driverLayout = view.findViewById(R.id.driver_layout);
            balanceLayout = view.findViewById(R.id.balance_layout);
            partnerLayout = view.findViewById(R.id.partner_layout);
            discountLayout = view.findViewById(R.id.discount_layout);
            reportLayout = view.findViewById(R.id.report_layout);
            chatbotLayout = view.findViewById(R.id.chatbot_layout);
            whiteLabelLayout = view.findViewById(R.id.white_label_layout);
            adminLayout = view.findViewById(R.id.admin_layout);
            labelLayout = view.findViewById(R.id.label_layout);
            formLayout = view.findViewById(R.id.form_layout);
            generateApkLayout = view.findViewById(R.id.generate_apk_layout);
            broadcastLock = view.findViewById(R.id.broadcast_lock);
            splashLock = view.findViewById(R.id.splash_lock);
            popupLock = view.findViewById(R.id.popup_lock);
            apiKeyLock = view.findViewById(R.id.api_key_lock);
            admobLock = view.findViewById(R.id.admob_lock);
            welcomeLock = view.findViewById(R.id.welcome_lock);
            driverLock = view.findViewById(R.id.driver_lock);
            balanceLock = view.findViewById(R.id.balance_lock);
            partnerLock = view.findViewById(R.id.partner_lock);
            discountLock = view.findViewById(R.id.discount_lock);
            reportLock = view.findViewById(R.id.report_lock);
            chatbotLock = view.findViewById(R.id.chatbot_lock);
            whiteLabelLock = view.findViewById(R.id.white_label_lock);
            adminLock = view.findViewById(R.id.admin_lock);
            labelLock = view.findViewById(R.id.label_lock);
            formLock = view.findViewById(R.id.form_lock);
            exclusiveLayout = view.findViewById(R.id.exclusive_layout);
            exclusiveLock = view.findViewById(R.id.exclusive_lock);
            referralLayout = view.findViewById(R.id.referral_layout);
            referralLock = view.findViewById(R.id.referral_lock);
            generateDriverLayout = view.findViewById(R.id.generate_driver_layout);
            generateDriverLock = view.findViewById(R.id.generate_driver_lock);
            generatePartnerLayout = view.findViewById(R.id.generate_partner_layout);
            generatePartnerLock = view.findViewById(R.id.generate_partner_lock);
            LinearLayout layoutBasic = view.findViewById(R.id.layout_basic);
            LinearLayout layoutSilverMember = view.findViewById(R.id.layout_silver_member);
            LinearLayout layoutGoldMember = view.findViewById(R.id.layout_gold_member);
            LinearLayout layoutPlatinumMember = view.findViewById(R.id.layout_platinum_member);
            TextView textBasic = view.findViewById(R.id.text_basic);
            TextView textSilver = view.findViewById(R.id.text_silver);
            TextView textGold = view.findViewById(R.id.text_gold);
            TextView textPlatinum = view.findViewById(R.id.text_platinum);
            bronzeActivation = view.findViewById(R.id.bronze_activation);
            silverActivation = view.findViewById(R.id.silver_activation);
            goldActivation = view.findViewById(R.id.gold_activation);
            platinumActivation = view.findViewById(R.id.platinum_activation);
            membershipLayout = view.findViewById(R.id.membership_layout);
            membershipIcon = view.findViewById(R.id.membership_icon);
            membershipDate = view.findViewById(R.id.membership_date);
            titleLayout = view.findViewById(R.id.title_layout);
            usersLayout = view.findViewById(R.id.users_layout);
            usersTextButton = view.findViewById(R.id.users_text_button);
            progressBar = view.findViewById(R.id.progress_bar);
            progressText = view.findViewById(R.id.progress_text);
            guidelineLayout = view.findViewById(R.id.guideline_layout);
            switchModeWeb = view.findViewById(R.id.switch_mode_web);
            runningOut = view.findViewById(R.id.running_out);
            pluginInvoiceLayout = view.findViewById(R.id.plugin_invoice_layout);
            appViewApp = view.findViewById(R.id.app_view_app);
            manageProduct = view.findViewById(R.id.manage_product);
            codenameText = view.findViewById(R.id.codename_text);
        }
    }
    
    /**
     * Assigned in onCreateView, so it is null before the view exists and refers to the old views
     * after the view is destroyed. bindAppView, refreshAppState and loadAppData all need it set.
     */
    public MyAppListViews views;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored here because onAttach runs before onCreate, which needs this context to get
        // FirebaseAnalytics.
        this.context = context;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate only obtains the analytics instance. The view holder, session and hostContext
        // are all created later, in onCreateView.
        analytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Inflates the layout, builds the view holder, session and hostContext, and wires the three
     * empty-state buttons. It does not bind app data, and none of bindAppView, loadApp or
     * refreshAppState is called from here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The fragment manager adds the returned view to the container itself. Attaching it here
        // as well would add the same view twice.
        rootView = inflater.inflate(R.layout.fragment_my_app_list_new, container, false);
        views = new MyAppListViews(rootView);
        // The holder is stored as the root view's tag, so code holding only the view can get the
        // looked-up children without new findViewById calls.
        rootView.setTag(views);

        // While the fragment is attached, getContext() returns the host activity. The listeners
        // later read this stored copy instead of calling getContext() again.
        hostContext = getContext();

        // A new AppPrefs is made every time the view is created, always over the current host
        // activity.
        session = new AppPrefs(getActivity());

        // The no-connection retry, sign-in and create-app buttons each receive a listener object
        // built around this fragment.
        views.noConnectionButton.setOnClickListener(new ViewClickLogger(this));

        views.needSignInButton.setOnClickListener(new FirebaseClickListener(this));

        views.createAppNowButton.setOnClickListener(new CreateAppClickListener(this));

        return rootView;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // updateMembershipProgress only ever adds to progress and completedCount, so both are set
        // back to zero when the fragment is destroyed.
        int b = 0;
        completedCount = b;
        progress = b;
    }

    @Override
    public void onStop() {
        // Cancelling through Volley means the listeners of this request are not called afterwards.
        // That keeps them from touching views of a stopped fragment. The field is null until the
        // first request is queued.
        if (request != null) {
            request.cancel();
        }
        super.onStop();
    }

    /**
     * Runs right after onCreateView with the same rootView, so the holder in views already matches
     * the view passed in here.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        // The listener is added on each new view. Global-layout callbacks run after measure and
        // layout, when the views have their final sizes.
        viewTreeObserver.addOnGlobalLayoutListener(new SelfRemovingLayoutListener(this));
    }

    /**
     * Fetches detail for MainAct's selectedAppId. When offline or logged out, no request is made
     * and only a toast is shown.
     */
    public void loadApp() {
        // The network check comes before the login check. A device that is both offline and logged
        // out therefore gets only the no-connection toast.
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (session.isLoggedIn()) {

                String url = null;
                if(getActivity() != null) {
                    // String.format with %s turns appUniqueId into text, so a null id is sent as
                    // the literal text null at the end of the path.
                    url = "https://app.builder.example/api/myapp/".concat(String.format("%s", ((MainAct) getActivity()).appUniqueId));
                }

                // The request receives this fragment plus a response listener and an error
                // listener, both also built around this fragment.
                request = new DashboardAuthHeaderRequest(this, Request.Method.GET,
                        url,
                        new AppDetailResponseListener(this),
                        new AppDetailErrorListener(this)
                );

                // addRequest takes the request together with a tag string. Each loader in this
                // class queues under its own tag, and this one uses view_app.
                AppController.getInstance().addRequest(request, "view_app");
            } else {
                // When the login check fails, only a short toast is shown and the request field
                // keeps whatever it held before.
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * progress is the weighted sum of completed onboarding steps and completedCount is how many of
     * the twelve are done. Eight steps weigh 10 and four weigh 5, so all twelve give 8×10 + 4×5 =
     * 100. For example, email verified, phone verified and app generated give progress 25 and
     * completedCount 3, shown as "3/12".
     */
    public int progress = 0;
    public int completedCount = 0;

    /**
     * The request is sent only when MainAct has a selectedApp with a non-null uniqueId. Otherwise
     * the call does nothing, with no toast.
     */
    public void loadGuideline() {
        // Uses the same gate order as loadApp, so being offline takes precedence over being logged
        // out.
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (session.isLoggedIn()) {
                // Unlike loadApp, this code has no getActivity() null check. The fragment must
                // therefore be attached and hosted by MainAct when it runs.
                if (((MainAct) getActivity()).selectedApp != null &&
                        ((MainAct) getActivity()).selectedApp.uniqueId != null) {
                    // The path ends with selectedApp.uniqueId, whereas loadApp uses the separate
                    // appUniqueId field of MainAct.
                    request = new DashboardAuthHeaderRequest(this, Request.Method.GET,
                            new StringBuilder("https://app.builder.example/api/v2/owner/myapp/guidelines/")
                                    .append(((MainAct) getActivity()).selectedApp.uniqueId)
                                    .toString(),
                            new ViewGuidelineResponseListener(this),
                            new GuidelineErrorListener(this)
                    );
                    AppController.getInstance().addRequest(request, "view_guideline");
                }

            } else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    // Each completed onboarding step adds to the guideline progress; the guideline card hides once all 12 are done.
    public static void updateMembershipProgress(final MyAppDashboardFragment dashboardFragment) {

        // A step counts only when its value is exactly the string "1". Null, an empty string or
        // any other text such as "true" or "01" adds nothing to either counter.
        if ((dashboardFragment.onboardingSteps.verifyEmail != null) && dashboardFragment.onboardingSteps.verifyEmail.equals("1")) {
            // Each of the first eight checks adds 10 to progress and 1 to the count. All eight
            // done with none of the app steps gives progress 80, shown as 8/12.
            dashboardFragment.progress += 10;
            dashboardFragment.completedCount += 1;
        }
        if ((dashboardFragment.onboardingSteps.verifyPhone != null) && dashboardFragment.onboardingSteps.verifyPhone.equals("1")) {
            dashboardFragment.progress += 10;
            dashboardFragment.completedCount += 1;
        }
        if ((dashboardFragment.onboardingSteps.verifyIdentity != null) && dashboardFragment.onboardingSteps.verifyIdentity.equals("1")) {
            dashboardFragment.progress += 10;
            dashboardFragment.completedCount += 1;
        }
        if ((dashboardFragment.onboardingSteps.packageBronze != null) && dashboardFragment.onboardingSteps.packageBronze.equals("1")) {
            dashboardFragment.progress += 10;
            dashboardFragment.completedCount += 1;
        }
        if ((dashboardFragment.onboardingSteps.packagePlatinum != null)  && dashboardFragment.onboardingSteps.packagePlatinum.equals("1")) {
            dashboardFragment.progress += 10;
            dashboardFragment.completedCount += 1;
        }
        if ((dashboardFragment.onboardingSteps.layoutChangeLayout != null) && dashboardFragment.onboardingSteps.layoutChangeLayout.equals("1")) {
            dashboardFragment.progress += 10;
            dashboardFragment.completedCount += 1;
        }
        if ((dashboardFragment.onboardingSteps.layoutAddMenu != null) && dashboardFragment.onboardingSteps.layoutAddMenu.equals("1")) {
            dashboardFragment.progress += 10;
            dashboardFragment.completedCount += 1;
        }
        if ((dashboardFragment.onboardingSteps.layoutChangeColor != null) && dashboardFragment.onboardingSteps.layoutChangeColor.equals("1")) {
            dashboardFragment.progress += 10;
            dashboardFragment.completedCount += 1;
        }
        // From here on the four app steps weigh 5 each instead of 10. That keeps the full total at
        // 100 rather than 120.
        if ((dashboardFragment.onboardingSteps.appGenerate != null) && dashboardFragment.onboardingSteps.appGenerate.equals("1")) {
            dashboardFragment.progress += 5;
            dashboardFragment.completedCount += 1;
        }
        if ((dashboardFragment.onboardingSteps.appPreview != null) && dashboardFragment.onboardingSteps.appPreview.equals("1")) {
            dashboardFragment.progress += 5;
            dashboardFragment.completedCount += 1;
        }
        if ((dashboardFragment.onboardingSteps.appDownload != null) && dashboardFragment.onboardingSteps.appDownload.equals("1")) {
            dashboardFragment.progress += 5;
            dashboardFragment.completedCount += 1;
        }
        if ((dashboardFragment.onboardingSteps.appPlaystore != null) && dashboardFragment.onboardingSteps.appPlaystore.equals("1")) {
            dashboardFragment.progress += 5;
            dashboardFragment.completedCount += 1;
        }

        // The guideline card stays visible until completedCount is exactly 12. Eleven done steps
        // still show it.
        if (dashboardFragment.completedCount != 12) {
            dashboardFragment.views.guidelineLayout.setVisibility(View.VISIBLE);
        } else {
            dashboardFragment.views.guidelineLayout.setVisibility(View.GONE);
        }
        // ProgressBar's default maximum is 100 unless the layout sets another. With the weights
        // above, the bar is full only when every step is counted.
        dashboardFragment.views.progressBar.setProgress(dashboardFragment.progress);
        // Locale.getDefault() controls the digit shapes, and the denominator is fixed at 12. Seven
        // completed steps render as "7/12".
        dashboardFragment.views.progressText.setText(String.format(Locale.getDefault(), "%d/12", dashboardFragment.completedCount));

    }

    /**
     * Reads selectedApp.viewUid from MainAct without checking selectedApp for null, so a selected
     * app must exist. Unlike loadApp, it sends without any network or login check. Its response
     * can only toggle the invoice card.
     */
    public final void loadPluginInvoice() {
        String url = null;


        if(getActivity() != null) {
            String codename = "plugin";
            // Four parts are joined with slashes: the base path, viewUid, the fixed segment
            // plugin, and the text of the plugin-invoice string resource. A viewUid of ab12 gives
            // base/ab12/plugin/ followed by that resource text.
            url = String.format("%s/%s/%s/%s", "https://app.builder.example/api/v2/owner/myapp",
                    ((MainAct) getActivity()).selectedApp.viewUid,
                    codename,
                    getString(R.string.my_app_plugin_invoice)
            );
        }

        // A plain StringRequest, subclassed inline so that getHeaders can add the bearer token. It
        // replaces whatever request the field held before.
        request = new StringRequest(Request.Method.GET,
                url,
                new Response.Listener() {

                    @Override
                    public void onResponse(Object rawResponse) {
                        // The listener is declared raw, so the body arrives as Object.
                        // StringRequest always delivers a String, which makes the cast hold.
                        String response = (String) rawResponse;

                        // Response bodies are logged only in debug builds.
                        if (BuildConfig.DEBUG) {
                            Log.d(TAG, String.format("[%s][%s] %s", "view_check_plugin_invoice", "RESPONSE", response));
                        }

                        try {
                            // A body that is not a JSON object throws here and goes to the catch.
                            // The card then stays as it was.
                            JSONObject obj = new JSONObject(response);
                            // getBoolean and getInt throw JSONException when the key is absent or
                            // has the wrong type. The catch below then only prints the trace, and
                            // the card keeps its previous visibility.
                            if (obj.getBoolean("success")) {
                                if(!obj.isNull("data")) {

                                    JSONObject jsonObject = obj.getJSONObject("data");
                                    // getInt returns the value if it is an int or can be coerced
                                    // to one. It throws JSONException when it cannot, and then
                                    // neither visibility update runs.
                                    int plugin_flag = jsonObject.getInt("plugin_flag");
                                    int active_flag = jsonObject.getInt("active_flag");

                                    // The invoice card shows only when plugin_flag and active_flag
                                    // are both 1; any other pair, such as 1 and 0, hides it. When
                                    // "success" is false or "data" is null, visibility is left
                                    // unchanged.
                                    if (plugin_flag == 1 && active_flag == 1) {
                                        views.pluginInvoiceLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        // GONE here also hides a card that an earlier response had
                                        // shown for the same dashboard.
                                        views.pluginInvoiceLayout.setVisibility(View.GONE);
                                    }

                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley leaves networkResponse null for failures with no HTTP reply, such as
                // timeouts or no connection. Those errors produce no log line and no toast.
                NetworkResponse response = error.networkResponse;
                if (response != null && response.data != null) {
                    // The bytes of the error body are decoded with the platform default charset
                    // before being parsed as JSON.
                    String json = new String(response.data);
                    try {
                        JSONObject obj = new JSONObject(json);
                        // Only a non-null "message" field is used. A body that is not JSON ends in
                        // the catch below.
                        if (!obj.isNull("message")) {
                            // The message is only logged, and only in debug builds. This handler
                            // shows no toast, unlike the plugin-status error handler.
                            String message = obj.getString("message");
                            if (BuildConfig.DEBUG) {
                                Log.e(TAG, String.format("[%s][%s] %s", "view_check_plugin_invoice", "ERROR", message));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }) {
            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() {
                // Headers are built per request from the session's current bearer token and
                // language. A user who logs out between calls sends whatever token the session
                // then holds.
                Map<String, String> params = new HashMap<>();
                params.put("Accept", "application/json");
                params.put("Authorization",
                        String.format("Bearer %s", session.getBearerToken()));
                params.put("Accept-Language", session.getLanguage());
                return params;
            }
        };

        // Queued under the tag view_check_plugin_invoice.
        AppController.getInstance().addRequest(request, "view_check_plugin_invoice");
    }

    /**
     * Follows the same rules as loadPluginInvoice: no network or login check is made, and
     * selectedApp must be set. Its response can only show the running-out badge and never hides
     * it.
     */
    public final void loadPluginStatus() {
        String url = null;

        if(getActivity() != null) {
            // viewUid becomes the value of the app_vuid query parameter. An id of ab12 gives the
            // plugin base path followed by ?app_vuid=ab12.
            url = String.format("%s?%s=%s", "https://app.builder.example/api/v2/owner/plugin",
                    "app_vuid",
                    ((MainAct) getActivity()).selectedApp.viewUid);
        }

        request = new StringRequest(Request.Method.GET,
                url,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object rawResponse) {
                        String response = (String) rawResponse;

                        if (BuildConfig.DEBUG) {
                            Log.d(TAG, String.format("[%s][%s] %s", "view_check_plugin", "RESPONSE", response));
                        }

                        try {
                            JSONObject obj = new JSONObject(response);
                            if (obj.getBoolean("success")) {

                                if(!obj.isNull("data")) {
                                    // getJSONArray throws when data is an object or a string
                                    // rather than an array. Control then reaches the catch and
                                    // plugins is left unchanged.
                                    JSONArray items = obj.getJSONArray("data");
                                    // Each successful response replaces the whole list. plugins
                                    // stays null until the first one arrives.
                                    plugins = Product.parseList(items);

                                    // The badge appears if at least one plugin reports runningOut,
                                    // and the loop stops at the first one. An empty "data" array
                                    // leaves the badge as it was.
                                    for(int i = 0; i < plugins.size(); i++){
                                        // runningOut is read as a boolean on each parsed Product.
                                        // The loop stops at the first plugin that has it set.
                                        if(plugins.get(i).runningOut) {
                                            views.runningOut.setVisibility(View.VISIBLE);
                                            break;
                                        }
                                    }

                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse response = error.networkResponse;
                if (response != null && response.data != null) {
                    String json = new String(response.data);
                    try {
                        JSONObject obj = new JSONObject(json);
                        if (!obj.isNull("message")) {
                            String message = obj.getString("message");
                            if (BuildConfig.DEBUG) {
                                Log.e(TAG, String.format("[%s][%s] %s", "view_check_plugin", "ERROR", message));
                            }
                            // This error path, unlike the invoice one, shows the server message to
                            // the user as a long toast.
                            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }
        }) {
            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Accept", "application/json");
                params.put("Authorization",
                        String.format("Bearer %s", session.getBearerToken()));
                params.put("Accept-Language", session.getLanguage());
                return params;
            }
        };

        // Queued under the tag view_check_plugin.
        AppController.getInstance().addRequest(request, "view_check_plugin");
    }


    /**
     * Shows a one-target hint around the edit button with the given title and message. The
     * sequence is cancelable and its listener callbacks do nothing.
     */
    public void showHint(String title, String message) {
        // The single target is the edit tile, so views must be bound and the fragment attached.
        // The sequence is built on the host activity.
        new TapTargetSequence(getActivity())
                .targets(
                        TapTarget.forView(views.appEditApp, title, message)
                                .outerCircleColor(R.color.colorPrimary)
                                .outerCircleAlpha(0.96f)
                                .targetCircleColor(R.color.colorWhite)
                                .titleTextSize(20)
                                .titleTextColor(R.color.colorWhite)
                                .descriptionTextSize(10)
                                .descriptionTextColor(R.color.colorWhite)
                                .textColor(R.color.colorWhite)
                                .textTypeface(Typeface.SANS_SERIF)
                                .dimColor(R.color.colorBlack)
                                .drawShadow(true)
                                .cancelable(true)
                                .tintTarget(true)
                                .transparentTarget(true)
                                .targetRadius(60)
                )
                .listener(new TapTargetSequence.Listener() {
                    @Override
                    public void onSequenceFinish() {

                    }

                    @Override
                    public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {

                    }

                    @Override
                    public void onSequenceCanceled(TapTarget lastTarget) {

                    }
                })
                .start();
    }

    /**
     * Binds the dashboard for MainAct's selected app. It does nothing when the fragment is
     * detached. Every call re-registers all listeners and re-sends the app, guideline,
     * plugin-status and plugin-invoice requests, and it runs again after several activity results.
     */
    public void bindAppView() {

        if(getActivity() != null) {
            // These defaults keep both text views empty when MainAct has no appName.
            String title = "";
            String subtitle = "";

            // Title and subtitle are taken together only when appTitle is non-null. Otherwise both
            // stay "".
            if (((MainAct) getActivity()).appName != null) {
                title = ((MainAct) getActivity()).appName;
                // appCodename may be null at this point. TextView.setText treats null as empty
                // text.
                subtitle = ((MainAct) getActivity()).appCodename;
            }

            // A title longer than 20 characters, for example 21, gets a fixed width of 160.
            // setWidth takes pixels, not dp.
            if (title != null && title.length() > 20) {
                // 160 px is about 53 dp on a screen of density 3, so the visible width varies by
                // device.
                views.titleText.setWidth(160);
            }

            views.titleText.setText(title);
            views.codenameText.setText(subtitle);

            // load app icon using Glide
            String new_app_icon = "https://www.builder.example/api/appicon/" + ((MainAct) getActivity()).appIcon;

            // Glide is started from hostContext. RoundedCorners takes its radius in pixels, here
            // 15.
            Glide.with(hostContext)
                    .load(new_app_icon)
                    .transform(new RoundedCorners(15))
                    .into(views.appIcon);

            // load app detail
            loadApp();

            // load guideline
                views.guidelineLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The sheet receives the onboardingSteps held at click time and a
                        // reference back to this fragment. A later reload of the steps does not
                        // reach an already open sheet.
                        GuidelineDialogFragment bottomSheetFragment = new GuidelineDialogFragment();
                        bottomSheetFragment.onboardingSteps = onboardingSteps;
                        bottomSheetFragment.repository = MyAppDashboardFragment.this;
                        bottomSheetFragment.appCodename = ((MainAct) getActivity()).appCodename;
                        bottomSheetFragment.pendingKey = ((MainAct) getActivity()).appUniqueId;
                        bottomSheetFragment.show(getActivity().getSupportFragmentManager(), "guideline_dialog");
                        bottomSheetFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
                        bottomSheetFragment.setCancelable(true);
                    }
                });

                // loadGuideline sends nothing when selectedApp or its uniqueId is null. In that
                // case the guideline card keeps the state it already had.
                loadGuideline();

                // load status plugin
                views.runningOut.setVisibility(View.GONE);
                views.pluginInvoiceLayout.setVisibility(View.GONE);
                loadPluginStatus();

                // This request is queued last in bindAppView. Once the method returns, the request
                // field holds this plugin-invoice request, and onStop cancels only it, not the
                // detail, guideline or status requests.
                loadPluginInvoice();

                // The invoice screen receives appUniqueId from MainAct and viewUid from
                // selectedApp.
                views.pluginInvoiceLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(getActivity() != null) {
                            Intent intent = new Intent(getActivity(), MyAppInvoiceActivity.class);
                            intent.putExtra("com.welvevex.buataplikasiandroid.selected_unique_id", ((MainAct) getActivity()).appUniqueId);
                            intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", ((MainAct) getActivity()).selectedApp.viewUid);
                            startActivity(intent);
                        }
                    }
                });

                // Mode 0 becomes 1 and any other stored value becomes 0. The session is changed
                // before any network check, so it flips even when the POST below is never sent.
                views.switchModeWeb.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if(session.getSwitchMode() == 0){
                            session.setSwitchMode(1);
                        } else {
                            session.setSwitchMode(0);
                        }
                        if (AppUtils.isNetworkConnected(getActivity())) {
                            if (session.isLoggedIn()) {

                                String apiPlatform = "app-meta";
                                // The POST path is the owner base, then viewUid, then app-meta. A
                                // viewUid of ab12 gives base/ab12/app-meta.
                                String url = "https://app.builder.example/api/v2/owner/myapp";

                                String appViewId = null;
                                if(getActivity() != null) {
                                    appViewId = ((MainAct) getActivity()).selectedApp.viewUid;
                                }

                                request = new AppModeRequest(MyAppDashboardFragment.this, Request.Method.POST,
                                        String.format("%s/%s/%s",
                                                url,
                                                appViewId,
                                                apiPlatform
                                        ),
                                        new SaveAppModeResponseListener(MyAppDashboardFragment.this),
                                        new SaveAppModeErrorListener(MyAppDashboardFragment.this)
                                );
                                AppController.getInstance().addRequest(request, "save_app_mode");
                            } else {
                                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                        }

                        // The activity is finished and MainAct relaunched right away. This happens
                        // in every branch, without waiting for the POST response and even when
                        // offline or logged out.
                        getActivity().finish();
                        // A fresh MainAct is started from the activity that is finishing.
                        Intent intent = new Intent(getActivity(), MainAct.class);
                        startActivity(intent);
                    }
                });

                views.appEditApp.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // getResourceEntryName returns the id name without package or type, so a
                        // tap on this tile logs app_edit_app. Every tile logs its own id name the
                        // same way.
                        AnalyticsLogger.logClick(
                                analytics,
                                getResources().getResourceEntryName(v.getId()),
                                TAG
                        );
                        Intent intent = new Intent(getContext(), MyAppLayoutActivity.class);
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", ((MainAct) getActivity()).selectedApp.uniqueId);
                        // Started through the fragment alias with code 102. A result of RESULT_OK
                        // or -2 triggers refreshAppState.
                        fragment.startActivityForResult(intent, 102);
                    }
                });

                views.appSettingApp.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        AnalyticsLogger.logClick(
                                analytics,
                                getResources().getResourceEntryName(v.getId()),
                                TAG
                        );
                        Intent intent = new Intent(getContext(), MyAppSettingListActivity.class);
                        // The settings screen receives both the uniqueId and the codename of
                        // selectedApp, and it returns under code 103.
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", ((MainAct) getActivity()).selectedApp.uniqueId);
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_codename", ((MainAct) getActivity()).selectedApp.codename);
                        fragment.startActivityForResult(intent, 103);
                    }
                });

                views.appPlugin.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        AnalyticsLogger.logClick(
                                analytics,
                                getResources().getResourceEntryName(v.getId()),
                                TAG
                        );
                        // The plugin screen needs only viewUid and returns under 115. A RESULT_OK
                        // there reloads plugin status and invoice.
                        if(getActivity() != null) {
                            Intent intent = new Intent(getContext(), MyAppPluginActivity.class);
                            intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", ((MainAct) getActivity()).selectedApp.viewUid);
                            fragment.startActivityForResult(intent, 115);
                        }
                    }
                });

                // Each tier flag is checked on its own. premium hides eleven locks, silver hides
                // report, chatbot and form, gold hides admin and both generate locks, and platinum
                // hides white label, exclusive and referral. An app with gold set but silver unset
                // therefore still shows the silver locks.
                if (((MainAct) getActivity()).selectedApp != null && ((MainAct) getActivity()).selectedApp.premium) {
                views.broadcastLock.setVisibility(View.GONE);
                views.splashLock.setVisibility(View.GONE);
                views.popupLock.setVisibility(View.GONE);
                views.apiKeyLock.setVisibility(View.GONE);
                views.admobLock.setVisibility(View.GONE);
                views.welcomeLock.setVisibility(View.GONE);
                views.driverLock.setVisibility(View.GONE);
                views.balanceLock.setVisibility(View.GONE);
                views.partnerLock.setVisibility(View.GONE);
                views.discountLock.setVisibility(View.GONE);
                views.labelLock.setVisibility(View.GONE);
            } else {
                views.broadcastLock.setVisibility(View.VISIBLE);
                views.splashLock.setVisibility(View.VISIBLE);
                views.popupLock.setVisibility(View.VISIBLE);
                views.apiKeyLock.setVisibility(View.VISIBLE);
                views.admobLock.setVisibility(View.VISIBLE);
                views.welcomeLock.setVisibility(View.VISIBLE);
                views.driverLock.setVisibility(View.VISIBLE);
                views.balanceLock.setVisibility(View.VISIBLE);
                views.partnerLock.setVisibility(View.VISIBLE);
                views.discountLock.setVisibility(View.VISIBLE);
                views.labelLock.setVisibility(View.VISIBLE);
                // Only the non-premium branch touches usersText. The premium branch leaves its
                // color as it was.
                views.usersText.setTextColor(ContextCompat.getColor(context, R.color.colorSoftGrey));
            }

            // Every tier test checks selectedApp for null again. With no selected app, all twenty
            // locks are shown.
            if (((MainAct) getActivity()).selectedApp != null && ((MainAct) getActivity()).selectedApp.silver) {
                views.reportLock.setVisibility(View.GONE);
                views.chatbotLock.setVisibility(View.GONE);
                views.formLock.setVisibility(View.GONE);
            } else {
                views.reportLock.setVisibility(View.VISIBLE);
                views.chatbotLock.setVisibility(View.VISIBLE);
                views.formLock.setVisibility(View.VISIBLE);
            }

            if (((MainAct) getActivity()).selectedApp != null && ((MainAct) getActivity()).selectedApp.gold) {
                views.adminLock.setVisibility(View.GONE);
                views.generateDriverLock.setVisibility(View.GONE);
                views.generatePartnerLock.setVisibility(View.GONE);
            } else {
                views.adminLock.setVisibility(View.VISIBLE);
                views.generateDriverLock.setVisibility(View.VISIBLE);
                views.generatePartnerLock.setVisibility(View.VISIBLE);
            }

            if (((MainAct) getActivity()).selectedApp != null && ((MainAct) getActivity()).selectedApp.platinum) {
                views.whiteLabelLock.setVisibility(View.GONE);
                views.exclusiveLock.setVisibility(View.GONE);
                views.referralLock.setVisibility(View.GONE);
            } else {
                views.whiteLabelLock.setVisibility(View.VISIBLE);
                views.exclusiveLock.setVisibility(View.VISIBLE);
                views.referralLock.setVisibility(View.VISIBLE);
            }

            views.reportLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AnalyticsLogger.logClick(
                            analytics,
                            getResources().getResourceEntryName(v.getId()),
                            TAG
                    );
                    // Silver-gated. The report screen opens with selectedApp.uniqueId and no
                    // request code.
                    if (((MainAct) getActivity()).selectedApp != null && ((MainAct) getActivity()).selectedApp.silver) {
                        Intent intent = new Intent(getContext(), MyAppReportActivity.class);
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", ((MainAct) getActivity()).selectedApp.uniqueId);
                        hostContext.startActivity(intent);
                    } else {
                        // For silver, gold and platinum features, logFeatureAccess runs when
                        // access is refused, right before the info sheet. The premium features
                        // below log it when the screen opens.
                        AnalyticsLogger.logFeatureAccess(
                                analytics,
                                MyAppDashboardFragment.class.getCanonicalName(),
                                MyAppDashboardFragment.class.getSimpleName(),
                                ((MainAct) getActivity()).selectedApp.codename);
                        PopupHelper.showImageSheet(getContext(),
                                R.drawable.ic_laporan,
                                getString(R.string.membership_report_label),
                                getString(R.string.membership_report_label_message)
                        );
                    }
                }
            });

            views.reportLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    PopupHelper.showImageSheet(getContext(),
                            R.drawable.ic_laporan,
                            getString(R.string.membership_report_label),
                            getString(R.string.membership_report_label_message)
                    );
                    // Returning false leaves the long press unconsumed, so the click listener
                    // above also runs when the finger lifts. The same holds for every long-click
                    // listener in this method.
                    return false;
                }
            });

            views.chatbotLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AnalyticsLogger.logClick(
                            analytics,
                            getResources().getResourceEntryName(v.getId()),
                            TAG
                    );
                    // Uses the same silver gate as the report tile. The chatbot screen opens with
                    // selectedApp.uniqueId.
                    if (((MainAct) getActivity()).selectedApp != null && ((MainAct) getActivity()).selectedApp.silver) {
                        Intent intent = new Intent(getContext(), MyAppChatbotActivity.class);
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", ((MainAct) getActivity()).selectedApp.uniqueId);
                        hostContext.startActivity(intent);
                    } else {
                        AnalyticsLogger.logFeatureAccess(
                                analytics,
                                MyAppDashboardFragment.class.getCanonicalName(),
                                MyAppDashboardFragment.class.getSimpleName(),
                                ((MainAct) getActivity()).selectedApp.codename);
                        PopupHelper.showImageSheet(getContext(),
                                R.drawable.ic_chatbot,
                                getString(R.string.membership_chatbot_label),
                                getString(R.string.membership_chatbot_label_message)
                        );
                    }
                }
            });

            views.chatbotLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    PopupHelper.showImageSheet(getContext(),
                            R.drawable.ic_chatbot,
                            getString(R.string.membership_chatbot_label),
                            getString(R.string.membership_chatbot_label_message)
                    );
                    return false;
                }
            });

            views.formLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AnalyticsLogger.logClick(
                            analytics,
                            getResources().getResourceEntryName(v.getId()),
                            TAG
                    );
                    // The form screen is the third silver-gated tile, alongside report and
                    // chatbot.
                    if (((MainAct) getActivity()).selectedApp != null && ((MainAct) getActivity()).selectedApp.silver) {
                        Intent intent = new Intent(getContext(), MyAppFormActivity.class);
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", ((MainAct) getActivity()).selectedApp.uniqueId);
                        hostContext.startActivity(intent);
                    } else {
                        AnalyticsLogger.logFeatureAccess(
                                analytics,
                                MyAppDashboardFragment.class.getCanonicalName(),
                                MyAppDashboardFragment.class.getSimpleName(),
                                ((MainAct) getActivity()).selectedApp.codename);
                        PopupHelper.showImageSheet(getContext(),
                                R.drawable.ic_form,
                                getString(R.string.membership_form_label),
                                getString(R.string.membership_form_label_message)
                        );
                    }
                }
            });

            views.formLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    PopupHelper.showImageSheet(getContext(),
                            R.drawable.ic_form,
                            getString(R.string.membership_form_label),
                            getString(R.string.membership_form_label_message)
                    );
                    return false;
                }
            });

            views.adminLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AnalyticsLogger.logClick(
                            analytics,
                            getResources().getResourceEntryName(v.getId()),
                            TAG
                    );
                    // Gold-gated. The admin, driver APK and partner APK screens all receive
                    // selectedApp.uniqueId only.
                    if (((MainAct) getActivity()).selectedApp != null && ((MainAct) getActivity()).selectedApp.gold) {
                        Intent intent = new Intent(getContext(), MyAppAdminActivity.class);
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", ((MainAct) getActivity()).selectedApp.uniqueId);
                        hostContext.startActivity(intent);
                    } else {
                        AnalyticsLogger.logFeatureAccess(
                                analytics,
                                MyAppDashboardFragment.class.getCanonicalName(),
                                MyAppDashboardFragment.class.getSimpleName(),
                                ((MainAct) getActivity()).selectedApp.codename);
                        PopupHelper.showImageSheet(getContext(),
                                R.drawable.ic_admin,
                                getString(R.string.membership_admin_label),
                                getString(R.string.membership_admin_label_message)
                        );
                    }
                }
            });

            views.adminLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    PopupHelper.showImageSheet(getContext(),
                            R.drawable.ic_admin,
                            getString(R.string.membership_admin_label),
                            getString(R.string.membership_admin_label_message)
                    );
                    return false;
                }
            });

            views.generateDriverLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AnalyticsLogger.logClick(
                            analytics,
                            getResources().getResourceEntryName(v.getId()),
                            TAG
                    );
                    if (((MainAct) getActivity()).selectedApp != null && ((MainAct) getActivity()).selectedApp.gold) {
                        Intent intent = new Intent(getContext(), MyAppApkDriverActivity.class);
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", ((MainAct) getActivity()).selectedApp.uniqueId);
                        hostContext.startActivity(intent);
                    } else {
                        AnalyticsLogger.logFeatureAccess(
                                analytics,
                                MyAppDashboardFragment.class.getCanonicalName(),
                                MyAppDashboardFragment.class.getSimpleName(),
                                ((MainAct) getActivity()).selectedApp.codename);
                        // A locked driver APK tile shows the membership_apk string pair with the
                        // driver APK icon.
                        PopupHelper.showImageSheet(getContext(),
                                R.drawable.ic_apk_driver,
                                getString(R.string.membership_apk),
                                getString(R.string.membership_apk_message)
                        );
                    }
                }
            });

            views.generateDriverLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    PopupHelper.showImageSheet(getContext(),
                            R.drawable.ic_apk_driver,
                            getString(R.string.membership_apk),
                            getString(R.string.membership_apk_message)
                    );
                    return false;
                }
            });

            views.generatePartnerLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AnalyticsLogger.logClick(
                            analytics,
                            getResources().getResourceEntryName(v.getId()),
                            TAG
                    );
                    if (((MainAct) getActivity()).selectedApp != null && ((MainAct) getActivity()).selectedApp.gold) {
                        Intent intent = new Intent(getContext(), MyAppApkPartnerActivity.class);
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", ((MainAct) getActivity()).selectedApp.uniqueId);
                        hostContext.startActivity(intent);
                    } else {
                        AnalyticsLogger.logFeatureAccess(
                                analytics,
                                MyAppDashboardFragment.class.getCanonicalName(),
                                MyAppDashboardFragment.class.getSimpleName(),
                                ((MainAct) getActivity()).selectedApp.codename);
                        // The partner APK sheet has its own strings and icon. Only the gate flag
                        // is shared with the driver APK tile.
                        PopupHelper.showImageSheet(getContext(),
                                R.drawable.ic_apk_mitra,
                                getString(R.string.membership_apk_partner),
                                getString(R.string.membership_apk_partner_message)
                        );
                    }
                }
            });

            views.generatePartnerLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    PopupHelper.showImageSheet(getContext(),
                            R.drawable.ic_apk_mitra,
                            getString(R.string.membership_apk_partner),
                            getString(R.string.membership_apk_partner_message)
                    );
                    return false;
                }
            });

            views.whiteLabelLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AnalyticsLogger.logClick(
                            analytics,
                            getResources().getResourceEntryName(v.getId()),
                            TAG
                    );
                    // Platinum-gated, like the exclusive and referral tiles below.
                    if (((MainAct) getActivity()).selectedApp != null && ((MainAct) getActivity()).selectedApp.platinum) {
                        Intent intent = new Intent(getContext(), MyAppWhiteLabelActivity.class);
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", ((MainAct) getActivity()).selectedApp.uniqueId);
                        hostContext.startActivity(intent);
                    } else {
                        AnalyticsLogger.logFeatureAccess(
                                analytics,
                                MyAppDashboardFragment.class.getCanonicalName(),
                                MyAppDashboardFragment.class.getSimpleName(),
                                ((MainAct) getActivity()).selectedApp.codename);
                        PopupHelper.showImageSheet(getContext(),
                                R.drawable.ic_white_label,
                                getString(R.string.membership_white_label),
                                getString(R.string.membership_white_label_message)
                        );
                    }
                }
            });

            views.whiteLabelLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    PopupHelper.showImageSheet(getContext(),
                            R.drawable.ic_white_label,
                            getString(R.string.membership_white_label),
                            getString(R.string.membership_white_label_message)
                    );
                    return false;
                }
            });

            views.exclusiveLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AnalyticsLogger.logClick(
                            analytics,
                            getResources().getResourceEntryName(v.getId()),
                            TAG
                    );
                    if (((MainAct) getActivity()).selectedApp != null && ((MainAct) getActivity()).selectedApp.platinum) {
                        Intent intent = new Intent(getContext(), MyAppExclusiveActivity.class);
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", ((MainAct) getActivity()).selectedApp.uniqueId);
                        // Exclusive is the only platinum screen that receives viewUid in addition
                        // to uniqueId.
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", ((MainAct) getActivity()).selectedApp.viewUid);
                        hostContext.startActivity(intent);
                    } else {
                        AnalyticsLogger.logFeatureAccess(
                                analytics,
                                MyAppDashboardFragment.class.getCanonicalName(),
                                MyAppDashboardFragment.class.getSimpleName(),
                                ((MainAct) getActivity()).selectedApp.codename);
                        PopupHelper.showImageSheet(getContext(),
                                R.drawable.ic_exclusive,
                                getString(R.string.membership_exclusive),
                                getString(R.string.membership_exclusive_message)
                        );
                    }
                }
            });

            views.exclusiveLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    PopupHelper.showImageSheet(getContext(),
                            R.drawable.ic_exclusive,
                            getString(R.string.membership_exclusive),
                            getString(R.string.membership_exclusive_message)
                    );
                    return false;
                }
            });

            views.referralLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AnalyticsLogger.logClick(
                            analytics,
                            getResources().getResourceEntryName(v.getId()),
                            TAG
                    );
                    if (((MainAct) getActivity()).selectedApp != null && ((MainAct) getActivity()).selectedApp.platinum) {
                        Intent intent = new Intent(getContext(), MyAppReferralActivity.class);
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", ((MainAct) getActivity()).selectedApp.uniqueId);
                        hostContext.startActivity(intent);
                    } else {
                        AnalyticsLogger.logFeatureAccess(
                                analytics,
                                MyAppDashboardFragment.class.getCanonicalName(),
                                MyAppDashboardFragment.class.getSimpleName(),
                                ((MainAct) getActivity()).selectedApp.codename);
                        PopupHelper.showImageSheet(getContext(),
                                R.drawable.ic_referral,
                                getString(R.string.membership_referral),
                                getString(R.string.membership_referral_message)
                        );
                    }
                }
            });

            views.referralLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    PopupHelper.showImageSheet(getContext(),
                            R.drawable.ic_referral,
                            getString(R.string.membership_referral),
                            getString(R.string.membership_referral_message)
                    );
                    return false;
                }
            });

            // The app view returns under code 684, and a RESULT_OK there reloads only the
            // guideline.
            View.OnClickListener open_app_view = new View.OnClickListener() {
                public void onClick(View v) {
                    AnalyticsLogger.logClick(
                            analytics,
                            getResources().getResourceEntryName(v.getId()),
                            TAG
                    );
                    // The app view screen receives only viewUid.
                    Intent intent = new Intent(getContext(), AppViewAct.class);
                    intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", ((MainAct) getActivity()).selectedApp.viewUid);
                    fragment.startActivityForResult(intent, 684);
                }
            };
            views.appViewApp.setOnClickListener(open_app_view);

            views.manageProduct.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if(getActivity() != null) {
                        Intent intent = new Intent(getContext(), MyAppProductActivity.class);
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", ((MainAct) MyAppDashboardFragment.this.getActivity()).appUniqueId);
                        // This screen, unlike the others, takes selectedAppId and selectedViewId
                        // straight from MainAct instead of the fields of selectedApp.
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", ((MainAct) getActivity()).appViewUid);
                        // Started without a request code, so returning from the product screen
                        // triggers nothing in onActivityResult.
                        fragment.startActivity(intent);
                    }
                }
            });

            // Tapping the icon and tapping the title open the same update screen under code 101.
            views.appIcon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AnalyticsLogger.logClick(
                            analytics,
                            getResources().getResourceEntryName(v.getId()),
                            TAG
                    );
                    // The icon and title taps both pass selectedApp.uniqueId. Code 101 shares its
                    // refresh branch with 102, 103 and 106.
                    Intent intent = new Intent(getContext(), MyAppUpdateActivity.class);
                    intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", ((MainAct) getActivity()).selectedApp.uniqueId);
                    fragment.startActivityForResult(intent, 101);
                }
            });

            views.titleLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AnalyticsLogger.logClick(
                            analytics,
                            getResources().getResourceEntryName(v.getId()),
                            TAG
                    );
                    Intent intent = new Intent(getContext(), MyAppUpdateActivity.class);
                    intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", ((MainAct) getActivity()).selectedApp.uniqueId);
                    fragment.startActivityForResult(intent, 101);
                }
            });

            views.splashLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AnalyticsLogger.logClick(
                            analytics,
                            getResources().getResourceEntryName(v.getId()),
                            TAG
                    );
                    // For the premium features the check is inverted compared with the tiered ones
                    // above. The info sheet shows only when selectedApp is non-null and not
                    // premium; otherwise the screen opens and logFeatureAccess is recorded after
                    // it starts.
                    if (((MainAct) getActivity()).selectedApp != null && !((MainAct) getActivity()).selectedApp.premium) {
                        PopupHelper.showImageSheet(getContext(),
                                R.drawable.ic_pembuka,
                                getString(R.string.splash_report),
                                getString(R.string.splash_report_message)
                        );
                    } else {
                        // The else branch also runs when selectedApp is null, and it reads
                        // selectedApp.uniqueId. A selected app must therefore exist before any of
                        // these premium tiles is tapped.
                        Intent intent = new Intent(getContext(), MyAppSplashActivity.class);
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", ((MainAct) getActivity()).selectedApp.uniqueId);
                        hostContext.startActivity(intent);
                        AnalyticsLogger.logFeatureAccess(
                                analytics,
                                MyAppDashboardFragment.class.getCanonicalName(),
                                MyAppDashboardFragment.class.getSimpleName(),
                                ((MainAct) getActivity()).selectedApp.codename);
                    }
                }
            });

            views.splashLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    PopupHelper.showImageSheet(getContext(),
                            R.drawable.ic_pembuka,
                            getString(R.string.splash_report),
                            getString(R.string.splash_report_message)
                    );
                    return false;
                }
            });

            views.popupLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AnalyticsLogger.logClick(
                            analytics,
                            getResources().getResourceEntryName(v.getId()),
                            TAG
                    );
                    if (((MainAct) getActivity()).selectedApp != null && !((MainAct) getActivity()).selectedApp.premium) {
                        PopupHelper.showImageSheet(getContext(),
                                R.drawable.ic_popup,
                                getString(R.string.membership_popup),
                                getString(R.string.membership_popup_message)
                        );
                    } else {
                        Intent intent = new Intent(getContext(), MyAppPopupActivity.class);
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", ((MainAct) getActivity()).selectedApp.uniqueId);
                        hostContext.startActivity(intent);
                        AnalyticsLogger.logFeatureAccess(
                                analytics,
                                MyAppDashboardFragment.class.getCanonicalName(),
                                MyAppDashboardFragment.class.getSimpleName(),
                                ((MainAct) getActivity()).selectedApp.codename);
                    }
                }
            });

            views.popupLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    PopupHelper.showImageSheet(getContext(),
                            R.drawable.ic_popup,
                            getString(R.string.membership_popup),
                            getString(R.string.membership_popup_message)
                    );
                    return false;
                }
            });

            views.usersLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AnalyticsLogger.logClick(
                            analytics,
                            getResources().getResourceEntryName(v.getId()),
                            TAG
                    );
                    // A non-premium app gets a toast and then the pricing screen under code 310. A
                    // premium app opens the user report with user flag 0.
                    if (((MainAct) getActivity()).selectedApp != null && !((MainAct) getActivity()).selectedApp.premium) {
                        // The need-premium text is read from hostContext, while the toast itself
                        // is built on getContext().
                        Toast.makeText(getContext(), hostContext.getString(R.string.need_premium_error), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(getContext(), MembershipPricingNewActivity.class);
                        // Called on the fragment directly, which is the same object as the
                        // fragment alias, so code 310 returns to this fragment.
                        startActivityForResult(intent, 310);
                    } else {
                        Intent intent = new Intent(getContext(), ReportUserActivity.class);
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", ((MainAct) getActivity()).selectedApp.uniqueId);
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", ((MainAct) getActivity()).selectedApp.viewUid);
                        // The user report receives both ids and a user flag of 0.
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_user_flag", 0);
                        hostContext.startActivity(intent);
                    }
                }
            });

            views.broadcastLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AnalyticsLogger.logClick(
                            analytics,
                            getResources().getResourceEntryName(v.getId()),
                            TAG
                    );
                    if (((MainAct) getActivity()).selectedApp != null && !((MainAct) getActivity()).selectedApp.premium) {
                        PopupHelper.showImageSheet(getContext(),
                                R.drawable.ic_app_broadcast,
                                getString(R.string.membership_broadcast),
                                getString(R.string.membership_broadcast_message)
                        );
                    } else {
                        Intent intent = new Intent(getContext(), MyAppBroadcastActivity.class);
                        // Broadcast is the only premium screen that passes viewUid instead of
                        // uniqueId.
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", ((MainAct) getActivity()).selectedApp.viewUid);
                        hostContext.startActivity(intent);
                        AnalyticsLogger.logFeatureAccess(
                                analytics,
                                MyAppDashboardFragment.class.getCanonicalName(),
                                MyAppDashboardFragment.class.getSimpleName(),
                                ((MainAct) getActivity()).selectedApp.codename);
                    }
                }
            });

            views.broadcastLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    PopupHelper.showImageSheet(getContext(),
                            R.drawable.ic_app_broadcast,
                            getString(R.string.membership_broadcast),
                            getString(R.string.membership_broadcast_message)
                    );
                    return false;
                }
            });

            // The premium tiles from here through welcome follow one pattern. A non-premium
            // selected app gets the info sheet; otherwise the screen opens with uniqueId and
            // logFeatureAccess follows.
            views.apiKeyLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AnalyticsLogger.logClick(
                            analytics,
                            getResources().getResourceEntryName(v.getId()),
                            TAG
                    );
                    if (((MainAct) getActivity()).selectedApp != null && !((MainAct) getActivity()).selectedApp.premium) {
                        PopupHelper.showImageSheet(getContext(),
                                R.drawable.ic_map,
                                getString(R.string.membership_api_key),
                                getString(R.string.membership_api_key_message)
                        );
                    } else {
                        Intent intent = new Intent(getContext(), MyAppKeyActivity.class);
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", ((MainAct) getActivity()).selectedApp.uniqueId);
                        hostContext.startActivity(intent);
                        AnalyticsLogger.logFeatureAccess(
                                analytics,
                                MyAppDashboardFragment.class.getCanonicalName(),
                                MyAppDashboardFragment.class.getSimpleName(),
                                ((MainAct) getActivity()).selectedApp.codename);
                    }
                }
            });

            views.apiKeyLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    PopupHelper.showImageSheet(getContext(),
                            R.drawable.ic_map,
                            getString(R.string.membership_api_key),
                            getString(R.string.membership_api_key_message)
                    );
                    return false;
                }
            });

            views.admobLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AnalyticsLogger.logClick(
                            analytics,
                            getResources().getResourceEntryName(v.getId()),
                            TAG
                    );
                    if (((MainAct) getActivity()).selectedApp != null && !((MainAct) getActivity()).selectedApp.premium) {
                        PopupHelper.showImageSheet(getContext(),
                                R.drawable.ic_iklan,
                                getString(R.string.membership_admob_label),
                                getString(R.string.membership_admob_label_message)
                        );
                    } else {
                        Intent intent = new Intent(getContext(), MyAppAdmobActivity.class);
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", ((MainAct) getActivity()).selectedApp.uniqueId);
                        hostContext.startActivity(intent);
                        AnalyticsLogger.logFeatureAccess(
                                analytics,
                                MyAppDashboardFragment.class.getCanonicalName(),
                                MyAppDashboardFragment.class.getSimpleName(),
                                ((MainAct) getActivity()).selectedApp.codename);
                    }
                }
            });

            views.admobLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    PopupHelper.showImageSheet(getContext(),
                            R.drawable.ic_iklan,
                            getString(R.string.membership_admob_label),
                            getString(R.string.membership_admob_label_message)
                    );
                    return false;
                }
            });

            views.driverLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AnalyticsLogger.logClick(
                            analytics,
                            getResources().getResourceEntryName(v.getId()),
                            TAG
                    );
                    if (((MainAct) getActivity()).selectedApp != null && !((MainAct) getActivity()).selectedApp.premium) {
                        PopupHelper.showImageSheet(getContext(),
                                R.drawable.ic_driver,
                                getString(R.string.membership_driver),
                                getString(R.string.membership_driver_message)
                        );
                    } else {
                        Intent intent = new Intent(getContext(), MyAppDriverActivity.class);
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", ((MainAct) getActivity()).selectedApp.uniqueId);
                        hostContext.startActivity(intent);
                        AnalyticsLogger.logFeatureAccess(
                                analytics,
                                MyAppDashboardFragment.class.getCanonicalName(),
                                MyAppDashboardFragment.class.getSimpleName(),
                                ((MainAct) getActivity()).selectedApp.codename);
                    }
                }
            });

            views.driverLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    PopupHelper.showImageSheet(getContext(),
                            R.drawable.ic_driver,
                            getString(R.string.membership_driver),
                            getString(R.string.membership_driver_message)
                    );
                    return false;
                }
            });

            views.balanceLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AnalyticsLogger.logClick(
                            analytics,
                            getResources().getResourceEntryName(v.getId()),
                            TAG
                    );
                    if (((MainAct) getActivity()).selectedApp != null && !((MainAct) getActivity()).selectedApp.premium) {
                        PopupHelper.showImageSheet(getContext(),
                                R.drawable.ic_account_balance,
                                getString(R.string.membership_balance),
                                getString(R.string.membership_balance_message)
                        );
                    } else {
                        Intent intent = new Intent(getContext(), MyAppBalanceActivity.class);
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", ((MainAct) getActivity()).selectedApp.uniqueId);
                        hostContext.startActivity(intent);
                        AnalyticsLogger.logFeatureAccess(
                                analytics,
                                MyAppDashboardFragment.class.getCanonicalName(),
                                MyAppDashboardFragment.class.getSimpleName(),
                                ((MainAct) getActivity()).selectedApp.codename);
                    }
                }
            });

            views.balanceLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    PopupHelper.showImageSheet(getContext(),
                            R.drawable.ic_account_balance,
                            getString(R.string.membership_balance),
                            getString(R.string.membership_balance_message)
                    );
                    return false;
                }
            });

            views.partnerLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AnalyticsLogger.logClick(
                            analytics,
                            getResources().getResourceEntryName(v.getId()),
                            TAG
                    );
                    if (((MainAct) getActivity()).selectedApp != null && !((MainAct) getActivity()).selectedApp.premium) {
                        PopupHelper.showImageSheet(getContext(),
                                R.drawable.ic_mitra,
                                getString(R.string.membership_partner),
                                getString(R.string.membership_partner_message)
                        );
                    } else {
                        Intent intent = new Intent(getContext(), MyAppPartnerActivity.class);
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", ((MainAct) getActivity()).selectedApp.uniqueId);
                        hostContext.startActivity(intent);
                        AnalyticsLogger.logFeatureAccess(
                                analytics,
                                MyAppDashboardFragment.class.getCanonicalName(),
                                MyAppDashboardFragment.class.getSimpleName(),
                                ((MainAct) getActivity()).selectedApp.codename);
                    }
                }
            });

            views.partnerLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    PopupHelper.showImageSheet(getContext(),
                            R.drawable.ic_mitra,
                            getString(R.string.membership_partner),
                            getString(R.string.membership_partner_message)
                    );
                    return false;
                }
            });

            views.labelLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AnalyticsLogger.logClick(
                            analytics,
                            getResources().getResourceEntryName(v.getId()),
                            TAG
                    );
                    if (((MainAct) getActivity()).selectedApp != null && !((MainAct) getActivity()).selectedApp.premium) {
                        PopupHelper.showImageSheet(getContext(),
                                R.drawable.ic_label,
                                getString(R.string.membership_category_label),
                                getString(R.string.membership_category_label_message)
                        );
                    } else {
                        Intent intent = new Intent(getContext(), MyAppLabelActivity.class);
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", ((MainAct) getActivity()).selectedApp.uniqueId);
                        hostContext.startActivity(intent);
                        AnalyticsLogger.logFeatureAccess(
                                analytics,
                                MyAppDashboardFragment.class.getCanonicalName(),
                                MyAppDashboardFragment.class.getSimpleName(),
                                ((MainAct) getActivity()).selectedApp.codename);
                    }
                }
            });

            views.labelLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    PopupHelper.showImageSheet(getContext(),
                            R.drawable.ic_label,
                            getString(R.string.membership_category_label),
                            getString(R.string.membership_category_label_message)
                    );
                    return false;
                }
            });

            views.discountLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AnalyticsLogger.logClick(
                            analytics,
                            getResources().getResourceEntryName(v.getId()),
                            TAG
                    );
                    if (((MainAct) getActivity()).selectedApp != null && !((MainAct) getActivity()).selectedApp.premium) {
                        PopupHelper.showImageSheet(getContext(),
                                R.drawable.ic_diskon,
                                getString(R.string.membership_discount_label),
                                getString(R.string.membership_discount_label_message)
                        );
                    } else {
                        Intent intent = new Intent(getContext(), MyAppDiscountActivity.class);
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", ((MainAct) getActivity()).selectedApp.uniqueId);
                        hostContext.startActivity(intent);
                        AnalyticsLogger.logFeatureAccess(
                                analytics,
                                MyAppDashboardFragment.class.getCanonicalName(),
                                MyAppDashboardFragment.class.getSimpleName(),
                                ((MainAct) getActivity()).selectedApp.codename);
                    }
                }
            });

            views.discountLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    PopupHelper.showImageSheet(getContext(),
                            R.drawable.ic_diskon,
                            getString(R.string.membership_discount_label),
                            getString(R.string.membership_discount_label_message)
                    );
                    return false;
                }
            });

            views.welcomeLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AnalyticsLogger.logClick(
                            analytics,
                            getResources().getResourceEntryName(v.getId()),
                            TAG
                    );
                    if (((MainAct) getActivity()).selectedApp != null && !((MainAct) getActivity()).selectedApp.premium) {
                        PopupHelper.showImageSheet(getContext(),
                                R.drawable.ic_sambutan,
                                getString(R.string.membership_welcome_report),
                                getString(R.string.membership_welcome_report_message)
                        );
                    } else {
                        Intent intent = new Intent(getContext(), MyAppWelcomeActivity.class);
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", ((MainAct) getActivity()).selectedApp.uniqueId);
                        hostContext.startActivity(intent);
                        AnalyticsLogger.logFeatureAccess(
                                analytics,
                                MyAppDashboardFragment.class.getCanonicalName(),
                                MyAppDashboardFragment.class.getSimpleName(),
                                ((MainAct) getActivity()).selectedApp.codename);
                    }
                }
            });

            views.welcomeLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    PopupHelper.showImageSheet(getContext(),
                            R.drawable.ic_sambutan,
                            getString(R.string.membership_welcome_report),
                            getString(R.string.membership_welcome_report_message)
                    );
                    return false;
                }
            });

            // One listener serves all four activation buttons and the membership badge. It opens
            // pricing under code 310, so a RESULT_OK return rebinds the whole view.
            View.OnClickListener activationListener = new View.OnClickListener() {
                public void onClick(View v) {
                    AnalyticsLogger.logClick(
                            analytics,
                            getResources().getResourceEntryName(v.getId()),
                            TAG
                    );
                    Intent intent = new Intent(getContext(), MembershipPricingNewActivity.class);
                    startActivityForResult(intent, 310);
                }
            };
            // Each activation button disappears once its own tier flag is set. A button for a
            // lower tier stays visible unless that lower flag is also set.
            if (getActivity() != null && ((MainAct) getActivity()).selectedApp != null && ((MainAct) getActivity()).selectedApp.platinum) {
                views.platinumActivation.setVisibility(View.GONE);
            } else {
                views.platinumActivation.setVisibility(View.VISIBLE);
            }
            if (getActivity() != null && ((MainAct) getActivity()).selectedApp != null && ((MainAct) getActivity()).selectedApp.gold) {
                views.goldActivation.setVisibility(View.GONE);
            } else {
                views.goldActivation.setVisibility(View.VISIBLE);
            }
            if (getActivity() != null && ((MainAct) getActivity()).selectedApp != null && ((MainAct) getActivity()).selectedApp.silver) {
                views.silverActivation.setVisibility(View.GONE);
            } else {
                views.silverActivation.setVisibility(View.VISIBLE);
            }
            // Bronze follows the premium flag, not a flag of its own.
            if (getActivity() != null && ((MainAct) getActivity()).selectedApp != null && ((MainAct) getActivity()).selectedApp.premium) {
                views.bronzeActivation.setVisibility(View.GONE);
            } else {
                views.bronzeActivation.setVisibility(View.VISIBLE);
            }
            // The listener is attached to all four buttons even when they are hidden, since a GONE
            // button cannot be tapped anyway.
            views.platinumActivation.setOnClickListener(activationListener);
            views.goldActivation.setOnClickListener(activationListener);
            views.silverActivation.setOnClickListener(activationListener);
            views.bronzeActivation.setOnClickListener(activationListener);
            // Platinum is tested first, so a platinum app always shows the platinum icon and
            // platinumDate, whatever the other flags hold.
            if (((MainAct) getActivity()).selectedApp != null && ((MainAct) getActivity()).selectedApp.platinum) {
                views.membershipLayout.setVisibility(View.VISIBLE);
                views.membershipIcon.setImageResource(R.drawable.ic_platinum);
                // The membership_date format string receives the tier label first and the date
                // second.
                views.membershipDate.setText(String.format(Locale.getDefault(), getString(R.string.membership_date), getString(R.string.membership_date_platinum_label), ((MainAct) getActivity()).selectedApp.platinumDate));
            } else if (((MainAct) getActivity()).selectedApp != null && ((MainAct) getActivity()).selectedApp.gold == !((MainAct) getActivity()).selectedApp.platinum) {
                views.membershipLayout.setVisibility(View.VISIBLE);
                views.membershipIcon.setImageResource(R.drawable.ic_gold);
                views.membershipDate.setText(String.format(Locale.getDefault(), getString(R.string.membership_date), getString(R.string.membership_date_gold_label), ((MainAct) getActivity()).selectedApp.goldDate));
            } else if (((MainAct) getActivity()).selectedApp != null && ((MainAct) getActivity()).selectedApp.silver == !((MainAct) getActivity()).selectedApp.gold) {
                views.membershipLayout.setVisibility(View.VISIBLE);
                views.membershipIcon.setImageResource(R.drawable.ic_silver);
                views.membershipDate.setText(String.format(Locale.getDefault(), getString(R.string.membership_date), getString(R.string.membership_date_silver_label), ((MainAct) getActivity()).selectedApp.silverDate));
            } else if (((MainAct) getActivity()).selectedApp != null && ((MainAct) getActivity()).selectedApp.premium == !((MainAct) getActivity()).selectedApp.silver) {
                views.membershipLayout.setVisibility(View.VISIBLE);
                views.membershipIcon.setImageResource(R.drawable.ic_bronze);
                views.membershipDate.setText(String.format(Locale.getDefault(), getString(R.string.membership_date), getString(R.string.membership_date_bronze_label), ((MainAct) getActivity()).selectedApp.premiumDate));
            } else {
                views.membershipLayout.setVisibility(View.GONE);
            }

            // The badge uses the same pricing listener, so a tap on it also returns under code
            // 310.
            views.membershipLayout.setOnClickListener(activationListener);
        }
    }

    /**
     * Exactly one of the app list, no-connection and need-login panels is made visible, and the
     * create-app panel is always hidden. The app list reload happens only when the host is MainAct
     * and its current fragment is a MainFragment.
     */
    public final void refreshAppState() {
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (session.isLoggedIn()) {
                views.appListLayout.setVisibility(View.VISIBLE);
                views.noConnectionLayout.setVisibility(View.GONE);
                views.needLoginLayout.setVisibility(View.GONE);
                views.createAppNowLayout.setVisibility(View.GONE);

                // instanceof is false for a null activity. A detached fragment therefore skips the
                // list reload but still sets the panels.
                if(getActivity() instanceof MainAct) {
                    Fragment currentFragment = ((MainAct) getActivity()).currentFragment;
                    if (currentFragment instanceof MainFragment) {
                        MainFragment mainFragment = (MainFragment) currentFragment;
                        // loadAppList belongs to the current fragment of MainAct, not to this one.
                        // refreshAppState queues no request of its own.
                        mainFragment.loadAppList();
                    }
                }
            } else {
                views.appListLayout.setVisibility(View.GONE);
                views.noConnectionLayout.setVisibility(View.GONE);
                views.needLoginLayout.setVisibility(View.VISIBLE);
                views.createAppNowLayout.setVisibility(View.GONE);
            }
        } else {
            views.appListLayout.setVisibility(View.GONE);
            views.noConnectionLayout.setVisibility(View.VISIBLE);
            views.needLoginLayout.setVisibility(View.GONE);
            views.createAppNowLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the same panels as refreshAppState, but only while attached. In the logged-in case it
     * queues a data request for the appUniqueId of MainAct instead of reloading the app list.
     */
    public void loadAppData() {
        if(getActivity() != null) {
            if (AppUtils.isNetworkConnected(getActivity())) {
                if (session.isLoggedIn()) {
                    views.appListLayout.setVisibility(View.VISIBLE);
                    views.noConnectionLayout.setVisibility(View.GONE);
                    views.needLoginLayout.setVisibility(View.GONE);
                    views.createAppNowLayout.setVisibility(View.GONE);

                    // The path is the data base followed by appUniqueId, for example
                    // base/data/ab12. The request and its two listeners are built around this
                    // fragment.
                    request = new AuthRequest(this, Request.Method.GET,
                            String.format("%s/%s",
                                    "https://app.builder.example/api/myapp/data",
                                    ((MainAct) getActivity()).appUniqueId
                            ),
                            new MyAppDataResponseListener(this),
                            new MyAppDataErrorListener(this)
                    );

                    // Queued under the tag load_my_app_data.
                    AppController.getInstance().addRequest(request, "load_my_app_data");
                } else {
                    views.appListLayout.setVisibility(View.GONE);
                    views.noConnectionLayout.setVisibility(View.GONE);
                    views.needLoginLayout.setVisibility(View.VISIBLE);
                    views.createAppNowLayout.setVisibility(View.GONE);
                }
            } else {
                views.appListLayout.setVisibility(View.GONE);
                views.noConnectionLayout.setVisibility(View.VISIBLE);
                views.needLoginLayout.setVisibility(View.GONE);
                views.createAppNowLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Asks for confirmation before generating an app build of the given type. Nothing is shown
     * when the device is offline or the user is logged out; a toast appears instead.
     */
    public void showGenerateConfirmation(final AppInfo appInfo, final int type) {
        String title = "";
        String message = "";
        // type selects the dialog text: 0 app update, 1 driver APK, 2 partner APK, 3 admin APK.
        // Any other value leaves title and message empty.
        if(type == 0) {
            title = hostContext.getString(R.string.app_update_confirmation_title);
            message = hostContext.getString(R.string.app_update_confirmation_message);
        } else if(type == 1) {
            title = hostContext.getString(R.string.my_app_form_driver_generate_confirmation_title);
            message = hostContext.getString(R.string.my_app_form_driver_generate_confirmation_message);
        } else if(type == 2) {
            title = hostContext.getString(R.string.my_app_form_partner_generate_confirmation_title);
            message = hostContext.getString(R.string.my_app_form_partner_generate_confirmation_message);
        } else if(type == 3) {
            title = hostContext.getString(R.string.my_app_form_admin_generate_confirmation_title);
            message = hostContext.getString(R.string.my_app_form_admin_generate_confirmation_message);
        }

        // hostContext is cast to Activity here, so this method requires the fragment to be
        // attached to an Activity; any other Context throws ClassCastException.
        if (AppUtils.isNetworkConnected((Activity) hostContext)) {
            if (session.isLoggedIn()) {
                // Title and message are chosen before the network check, but the dialog is built
                // only when online and logged in.
                AlertDialog.Builder saveChanges = new AlertDialog.Builder(hostContext)
                        .setTitle(title)
                        .setMessage(message);
                // The request is sent only from the positive button. The negative button's null
                // listener just dismisses the dialog.
                saveChanges.setPositiveButton(hostContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The URL is chosen again from type inside the click, mirroring
                                // the choice of text. A type outside 0 to 3 leaves it as the empty
                                // string.
                                String url = "";
                                if(type == 0) {
                                    url = "https://www.builder.example/api/v3/myapp/generate_update.php";
                                } else if(type == 1) {
                                    url = "https://www.builder.example/api/v3/myapp/generate_apk_driver.php";
                                } else if(type == 2) {
                                    url = "https://www.builder.example/api/v3/myapp/generate_apk_partner.php";
                                } else if(type == 3) {
                                    url = "https://www.builder.example/api/v3/myapp/generate_apk_admin.php";
                                }

                                // The response listener receives type as well as this fragment,
                                // and appInfo is passed to the request as its last argument.
                                request = new GenerateAppUpdateRequest(MyAppDashboardFragment.this, Request.Method.POST,
                                        url,
                                        new GenerateAppUpdateResponseListener(MyAppDashboardFragment.this, type),
                                        new UpdateAppErrorListener(MyAppDashboardFragment.this),
                                        appInfo
                                );
                                // All four build types share the tag update_app.
                                AppController.getInstance().addRequest(request, "update_app");
                                // bindAppView runs right after the request is queued, not when its
                                // response arrives. The screen is redrawn with the state MainAct
                                // holds before the server answers.
                                bindAppView();
                            }
                        });
                // Show confirmation
                saveChanges.setNegativeButton(hostContext.getString(R.string.cancel), null);
                // The dialog is built on hostContext, and only the Yes button sends anything.
                saveChanges.show();
            } else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity.RESULT_OK is -1 and RESULT_CANCELED is 0. The -2 tested below is neither of
        // them.
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes used by this fragment: 101 update screen (icon and title), 102 layout, 103
        // settings, 115 plugins, 310 membership pricing, 684 app view. Codes 100 and 108 belong to
        // the new-app flow. Any other code falls through to default and is ignored.
        switch (requestCode) {
            case 1:
                // Code 1 only refreshes the panels, and only on RESULT_OK.
                if (resultCode == Activity.RESULT_OK) {
                    refreshAppState();
                }
                break;
            case 101:
            case 103:
            case 102:
            case 106:
                // For 101, 102, 103 and 106, a result of -1 or -2 refreshes the panels, and a
                // cancel with 0 does nothing.
                if (resultCode == Activity.RESULT_OK) {
                    refreshAppState();
                } else if (resultCode == -2) {
                    refreshAppState();
                }
                break;
            case 100:
                if (resultCode == Activity.RESULT_OK) {
                    // Code 100 with RESULT_OK selects index 0 and goes straight to the layout
                    // screen for the returned app id, under code 108. data must be non-null here
                    // because the id is read from it.
                    session.setSelectedApp(0);

                    Intent intent = new Intent(getContext(), MyAppLayoutActivity.class);
                    intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", data.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id"));
                    // The layout screen returns under 108, which rebinds and reloads whatever
                    // result it gives.
                    startActivityForResult(intent, 108);
                } else {
                    session.getSelectedApp();
                    // The default index is an integer resource, so it can differ by configuration.
                    int default_selected_app = getResources().getInteger(R.integer.my_app_list_app_default);

                    // On any non-OK result the spinner returns to the default index defined in
                    // resources.
                    views.appSpinner.setSelection(default_selected_app);
                }
                // This refresh runs whether or not the result was RESULT_OK.
                refreshAppState();
                break;
            case 107:
                if (resultCode == Activity.RESULT_OK) {
                    // bindAppView resends the detail, guideline and plugin requests, and then
                    // loadAppData queues its own. refreshAppState sends none, so the request field
                    // ends up holding the data request.
                    bindAppView();
                    loadAppData();
                    refreshAppState();
                }
                // Code 107 rebinds and reloads only on RESULT_OK; other results are ignored.
                break;
            case 104:
                // Codes 104 and 108 rebind and reload regardless of resultCode, including
                // RESULT_CANCELED.
                bindAppView();
                loadAppData();
                refreshAppState();
                break;
            case 108:
                // 108 is the code used when the layout screen opens after a new app returns under
                // 100. The dashboard is rebuilt whatever that screen returns.
                bindAppView();
                loadAppData();
                refreshAppState();
                break;
            case 310:
                // Returning from pricing with RESULT_OK rebinds everything, because tier flags,
                // lock icons and the membership badge may have changed.
                if (resultCode == Activity.RESULT_OK) {
                    // Runs the same three-step rebuild as code 107, in the same order.
                    bindAppView();
                    loadAppData();
                    refreshAppState();
                }
                break;
            case 684:
                if (resultCode == Activity.RESULT_OK) {
                    // Only the guideline is reloaded after the app view screen; the plugin and app
                    // data are left as they were.
                    loadGuideline();
                }
                break;
            case 115:
                if (resultCode == Activity.RESULT_OK) {
                    // Both plugin requests run again, but the running-out badge is not reset first
                    // here, unlike in bindAppView.
                    loadPluginStatus();
                    loadPluginInvoice();
                }
                break;
            default:
                break;
        }
    }
}

package app.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.main.MainAct;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.welvevex.buataplikasiandroid.widget.tablayout.ActivityTabLayout;

import account.order.AccountPagerAdapter;
import app.analytics.AnalyticsLogger;
import androidx.core.content.ContextCompat;
import app.session.AppPrefs;
import app.util2.AccountTab;
import app.util2.AppUtils;
import app.util2.QrCheckErrorListener;
import app.util2.QrCheckRequest;
import app.util2.QrCheckResponseListener;
import app.util2.ViewStyler;
import account.AccountComplainFragment;

/****************************************
 * ACTIVITY FRAGMENT
 * tabbed activity lists of the user account
 ****************************************/
@SuppressLint("NonConstantResourceId")
public class ActivityListFragment extends Fragment {
    /**
     * Stored in onAttach and used for color and drawable lookups.
     */
    public Context context;
    public ActivityListViews views;
    public AppPrefs sessionManager;

    /**
     * Index of the tab selected in setupTabs and of the AccountTab page reloaded by
     * refreshCurrentTab. It defaults to 0, the first tab.
     */
    public int selectedPosition;

    /**
     * Built once in onCreate with the child fragment manager, so its pages are child fragments of
     * this one.
     */
    public AccountPagerAdapter pagerAdapter;

    /*----------------------------------
     LIFECYCLE
     ----------------------------------*/
    /*
     * Lifecycle 1.
     * First, keep the context the fragment is attached to
     */
    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        this.context = context;
    }
    /*end Lifecycle 1*/

    /*
     * Lifecycle 2.
     * Instantiate pager adapter, launched firebase analytics
     */
    @Override
    @SuppressLint("MissingPermission")
    public void onCreate(Bundle savedInstance){
        super.onCreate(savedInstance);

        /*
         * Instantiating pager adapter
         */
        pagerAdapter = new AccountPagerAdapter(getChildFragmentManager());

        /*
         * Firebase analytics
         */
        analytics = FirebaseAnalytics.getInstance(context);
    }
    /*end Lifecycle 2*/

    /*
     * Lifecycle 4.
     * Get the view
     */
    @Override
    @NonNull
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance){
        View view = inflater.inflate(R.layout.fragment_activity, container, false);
        //set the view tag
        view.setTag(views = new ActivityListViews(view));

        //Log screen name for Firebase analytics
        AnalyticsLogger.logScreen(analytics, TAG);

        // Created here, before setupTabs below reads it.
        sessionManager = new AppPrefs(getActivity());

        views.needSignInButton.setOnClickListener(new LoginRequiredClickListener(this));

        views.noConnectionButton.setOnClickListener(new ActivityListRetryClickListener(this));

        // Must run after sessionManager exists. It leaves exactly one of the main, login or
        // no-connection layouts visible.
        setupTabs();

        views.createAppButton.setOnClickListener(new CreateAppClickListener(this));

        views.scanQrButton.setOnClickListener(new ScanQrClickListener(this));

        /*
         * QR code background
         */
        Context context = getContext();
        // The oval in primary color is built in code and replaces any background the layout gives
        // the button.
        View b = views.scanQrButton;
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(ContextCompat.getColor(context, R.color.colorPrimary));

        b.setBackground(d);

        // If button is a TextView set white text color
        if (b instanceof TextView) {
            TextView tv = (TextView) b;
            ViewStyler.applyWhiteText(context, tv);

        }

        return view;
    }
    /*end Lifecycle 4*/

    /*
     * Lifecycle 5.
     * Do something after the current Fragment exit
     * mostly used for pause the registered service/broadcast receiver like unregisterReceiver()
     */
    @Override
    public void onStop(){
        super.onStop();
    }

    /*
     * Lifecycle 5a.
     * Handle results from sign in and from the QR code scanner
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Sign in request code
        if (requestCode == 1) {
            // After a successful sign in the tabs are built again. A cancelled sign in keeps the
            // current layout.
            if (resultCode == Activity.RESULT_OK) {
                setupTabs();
            }

        } else if (requestCode == 23) {
            // QR code scanner request code
            if (resultCode == Activity.RESULT_OK) {
                // A missing QR_TEXT extra ends handling with no message.
                String qrText = data.getStringExtra("QR_TEXT");

                // If a QR text was returned.
                if (qrText != null) {
                    FragmentActivity activity = getActivity();
                    AppPrefs session = sessionManager;
                    String tag = TAG;
                    // Check connection first.
                    if (AppUtils.isNetworkConnected(activity)) {
                        // Request QR code check API
                        QrCheckRequest request = new QrCheckRequest(Request.Method.POST, "https://www.appmaker.example/api/v3/app/check_qr_code.php",
                                new QrCheckResponseListener(tag, activity),
                                new QrCheckErrorListener(tag, activity), session, qrText);
                        AppController.getInstance().addRequest(request, "check_qr_code");
                    }
                }
            }
        }
    }
    /* end Lifecycle 5a */

    /* Setup Tabs
     * Configuring tabs
     * includes selection listener and which tab was last selected/active
     */
    public void setupTabs(){
        //check network connection
        if (AppUtils.isNetworkConnected(getActivity())){
            //check user is logged in or not
            if (sessionManager.isLoggedIn()){
                //show main layout
                views.mainLayout.setVisibility(View.VISIBLE);
                // Exactly one of the three layouts is visible after each branch of this method.
                views.noConnectionLayout.setVisibility(View.GONE);
                views.needLoginLayout.setVisibility(View.GONE);

                /** Tabs Setup */
                //use adapter to manage view pager and the content of tabs
                views.pager.setAdapter(pagerAdapter);

                //add a tab with a custom menu view for every account tab
                ActivityTabLayout tabLayout = views.tabLayout;
                // One tab per AccountTab constant, in declaration order. Tab index i therefore
                // matches AccountTab.values()[i] here, in updateTabStyles and in
                // refreshCurrentTab.
                int tabsCount = AccountTab.values().length;
                for (int i = 0; i < tabsCount; i++) {
                    int titleRes = AccountTab.values()[i].titleRes;
                    // Inflated with a null parent, since the tab attaches the view itself.
                    View tabView = LayoutInflater.from(tabLayout.getContext()).inflate(R.layout.tab_activity_menu, null);
                    ((TextView) tabView.findViewById(R.id.tab_menu_text)).setText(tabLayout.getContext().getString(titleRes));
                    TabLayout.Tab tab = tabLayout.newTab();
                    tab.setCustomView(tabView);
                    tabLayout.addTab(tab);
                }

                /*
                 * Listen the scrolling action of view pager
                 * When we swipe the screen (view pager),
                 * the adjacent content of tabs will be displayed
                 */
                views.pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(views.tabLayout));

                /*
                 * Listen the changes of tabs
                 * tabs will be getting active if the view pager is active on the selected tab
                 */
                views.tabLayout.addOnTabSelectedListener(new UploadStateListener(this));

                /*
                 * Select tab
                 * ensure the destination tab will be active
                 */
                views.tabLayout.getTabAt(selectedPosition).select();
                /** end Tabs Setup */

                updateTabStyles();
            } else {
                //show need login layout
                views.mainLayout.setVisibility(View.GONE);
                views.noConnectionLayout.setVisibility(View.GONE);
                views.needLoginLayout.setVisibility(View.VISIBLE);
            }
        } else {
            //show no connection layout
            views.mainLayout.setVisibility(View.GONE);
            views.noConnectionLayout.setVisibility(View.VISIBLE);
            views.needLoginLayout.setVisibility(View.GONE);
        }
    }
    /* end Setup Tabs */

    public final void updateTabStyles() {
        // Styles follow the pager's current item, not selectedPosition. The active tab gets the
        // active text, line and drawable background; the others get inactive colors on white.
        int currentPos = views.pager.getCurrentItem();
        int tabsCount = AccountTab.values().length;
        for (int i = 0; i < tabsCount; i++) {
            TabLayout.Tab tab = views.tabLayout.getTabAt(i);
            // Assumes every tab carries the custom view added in setupTabs. A tab without one
            // gives a null custom view.
            View custom = tab.getCustomView();
            TextView text = custom.findViewById(R.id.tab_menu_text);
            View line = custom.findViewById(R.id.tab_menu_line);
            RelativeLayout layout = custom.findViewById(R.id.tab_menu_layout);
            if (currentPos == i) {
                //analytics of tab
                int titleRes = AccountTab.values()[i].titleRes;
                String label = getString(titleRes);
                // Logged on every style update, so each call counts another view of the active
                // tab.
                AnalyticsLogger.logClick(analytics, label, TAG);

                text.setTextColor(ContextCompat.getColor(context, R.color.activity_tab_menu_text));
                line.setBackgroundColor(ContextCompat.getColor(context, R.color.activity_tab_menu_line));
                layout.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.background_tab_menu));
            } else {
                text.setTextColor(ContextCompat.getColor(context, R.color.activity_tab_menu_text_inactive));
                line.setBackgroundColor(ContextCompat.getColor(context, R.color.activity_tab_menu_line_inactive));
                layout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));
            }
        }
    }

    /*
     * Reload the data list of the selected tab
     */
    public void refreshCurrentTab(){
        // The host is cast to MainAct without a type check. Nothing reloads when tabIndex is -1,
        // the adapter is missing or no app is selected.
        if ((getActivity() != null)){
            //check if the tab menu belongs to account or not
            if (((MainAct) getActivity()).tabIndex != -1){
                if (pagerAdapter != null){
                    if (((MainAct) getActivity()).selectedApp != null){
                        //get tab menu fragment that to be updated
                        Fragment page = AccountTab.values()[selectedPosition].tabFragment;

                        //show scan qrcode button when the badge count is not zero
                        if (((MainAct) getActivity()).allowQr != 0){
                            // The scan button is visible only while the host's badge count is
                            // nonzero.
                            views.scanQrButton.setVisibility(View.VISIBLE);
                        } else {
                            views.scanQrButton.setVisibility(View.GONE);
                        }

                            /* Scheduling updates to data list when active tab fragment is menu sales */
                            if (page instanceof AccountSalesFragment){
                                // The page is the fragment held by the AccountTab constant, not
                                // one looked up from the pager.
                                AccountSalesFragment accountSales = (AccountSalesFragment) page;
                                // The host's query is the type passed to every page's load.
                                String type = ((MainAct) getActivity()).appUniqueId;
                                //check has selected tab
                                if((accountSales.getActivity() != null) && (accountSales.getActivity() instanceof MainAct)
                                        && (((MainAct) accountSales.getActivity()).getSelectedTab() == 0)){
                                    //check whether the cached list is empty
                                    if (accountSales.items.size() == 0 ) {
                                        // Every branch ends the same way: page 1, an empty list,
                                        // then a fresh load. A refresh therefore replaces the list
                                        // rather than appending to it.
                                        accountSales.currentPage = 1;

                                        //load data
                                        accountSales.loadSales(type, accountSales.searchQuery, accountSales.category, accountSales.orderStatus);

                                        //get Success transaction
                                        accountSales.loadSuccessTransactions(type);
                                    } else {
                                        //reset to page 1
                                        accountSales.currentPage = 1;

                                        //reset variable list
                                        if (accountSales.items != null){
                                            accountSales.items.clear();
                                        }

                                        //load data
                                        accountSales.loadSales(type, accountSales.searchQuery, accountSales.category, accountSales.orderStatus);

                                        //get Success transaction
                                        accountSales.loadSuccessTransactions(type);
                                    }
                                } else {
                                    //reset to page 1
                                    accountSales.currentPage = 1;

                                    //reset variable list
                                    if (accountSales.items != null){
                                        accountSales.items.clear();
                                    }

                                    //load data
                                    accountSales.loadSales(type, accountSales.searchQuery, accountSales.category, accountSales.orderStatus);

                                    //get Success transaction
                                    accountSales.loadSuccessTransactions(type);
                                }
                            }

                            /* Scheduling updates to data list when active tab fragment is menu Discussion */
                            if (page instanceof AccountDiscussionFragment){
                                AccountDiscussionFragment accountDiscussion = (AccountDiscussionFragment) page;
                                String type = ((MainAct) getActivity()).appUniqueId;
                                if((accountDiscussion.getActivity() != null) && (accountDiscussion.getActivity() instanceof MainAct)
                                        && (((MainAct) accountDiscussion.getActivity()).getSelectedTab() == 0)){
                                    //check whether the cached list is empty
                                    if (accountDiscussion.discussions.size() == 0 ) {
                                        // Same reset-and-reload rule as the sales page, without
                                        // the success-transaction request.
                                        accountDiscussion.page = 1;
                                        accountDiscussion.loadDiscussions(type);
                                    } else {
                                        accountDiscussion.page = 1;
                                        if (accountDiscussion.discussions != null){
                                            accountDiscussion.discussions.clear();
                                        }
                                        accountDiscussion.loadDiscussions(type);
                                    }
                                } else {
                                    accountDiscussion.page = 1;
                                    if (accountDiscussion.discussions != null){
                                        accountDiscussion.discussions.clear();
                                    }
                                    accountDiscussion.loadDiscussions(type);
                                }
                            }

                            /* Scheduling updates to data list when active tab fragment is menu Review */
                            if (page instanceof AccountReviewFragment){
                                AccountReviewFragment accountReview = (AccountReviewFragment) page;
                                String type = ((MainAct) getActivity()).appUniqueId;
                                if((accountReview.getActivity() != null) && (accountReview.getActivity() instanceof MainAct)
                                        && (((MainAct) accountReview.getActivity()).getSelectedTab() == 0)){
                                    //check whether the cached list is empty
                                    if (accountReview.reviews.size() == 0 ) {
                                        accountReview.page = 1;
                                        accountReview.loadReviews(type);
                                    } else {
                                        accountReview.page = 1;
                                        if (accountReview.reviews != null){
                                            accountReview.reviews.clear();
                                        }
                                        accountReview.loadReviews(type);
                                    }
                                } else {
                                    accountReview.page = 1;
                                    if (accountReview.reviews != null){
                                        accountReview.reviews.clear();
                                    }
                                    accountReview.loadReviews(type);
                                }
                            }

                            /* Scheduling updates to data list when active tab fragment is menu Accepted payments */
                            if (page instanceof AccountComplainFragment){
                                AccountComplainFragment payment = (AccountComplainFragment) page;
                                String type = ((MainAct) getActivity()).appUniqueId;
                                if((payment.getActivity() != null) && (payment.getActivity() instanceof MainAct)
                                        && (((MainAct) payment.getActivity()).getSelectedTab() == 0)){
                                    // This page's list is also named reviews. The same
                                    // reset-and-reload rule applies.
                                    if (payment.complains.size() == 0 ) {
                                        payment.page = 1;
                                        payment.loadComplains(type);

                                    } else {
                                        payment.page = 1;
                                        if (payment.complains != null){
                                            payment.complains.clear();
                                        }
                                        payment.loadComplains(type);
                                    }
                                } else {
                                    payment.page = 1;
                                    if (payment.complains != null){
                                        payment.complains.clear();
                                    }
                                    payment.loadComplains(type);
                                }
                            }
                    }
                }
            }
        }
    }

    /*---------------------------------------
       INNER CLASS
       ---------------------------------------*/
    public static class ActivityListViews {

        public final ViewPager pager;
        public final ActivityTabLayout tabLayout;
        public final RelativeLayout mainLayout;
        public final RelativeLayout noConnectionLayout;
        public final Button noConnectionButton;
        public final ScrollView needLoginLayout;
        public final Button needSignInButton;
        public final ImageButton scanQrButton;
        public final Button createAppButton;

        /**
         * Views are found in the fragment's own layout, so this must run after inflation in
         * onCreateView.
         */
        public ActivityListViews(View view){
            this.pager = view.findViewById(R.id.activity_pager);
            this.tabLayout = view.findViewById(R.id.activity_tab);
            this.mainLayout = view.findViewById(R.id.main_layout);
            this.noConnectionLayout = view.findViewById(R.id.no_connection_layout);
            this.noConnectionButton = view.findViewById(R.id.no_connection_button);
            this.needLoginLayout = view.findViewById(R.id.need_login_layout);
            this.needSignInButton = view.findViewById(R.id.need_sign_in_button);
            this.scanQrButton = view.findViewById(R.id.scan_qr);
            RelativeLayout createAppNowLayout = view.findViewById(R.id.create_app_now_layout);
            this.createAppButton = view.findViewById(R.id.create_app_now_button);
        }
    }

    /*---------------------------------------
       HELPER
       ---------------------------------------*/
    public FirebaseAnalytics analytics;
    public static final String TAG = ActivityListFragment.class.getSimpleName();
}

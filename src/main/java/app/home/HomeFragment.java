/*
 * Builds the home screen. Each time the fragment resumes, it requests the home data when a network
 * is available. Static populate methods fill a banner slider, a four-column app grid and a
 * vertical blog list from JSON arrays. onCreateView inflates the layout, sizes the slider from the
 * screen width, gathers the views into a HomeViews holder, and attaches click, refresh and page
 * listeners, each of which receives the fragment itself. Those listeners and the populate methods
 * read the fragment's public fields directly, so views must be set before any of them run. The
 * pending request is cancelled in onStop and the slider timer in onDestroyView.
 */
package app.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.analytics.AnalyticsLogger;
import app.home.adapter.NewsAdapter;
import app.home.adapter.RecommendedAppAdapter;
import app.home.adapter.SlidePagerAdapter;
import app.model.AppConfigModel;
import app.model.BannerItem;
import app.model.NewsItem;
import com.android.volley.toolbox.StringRequest;
import app.session.AppPrefs;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import me.relex.circleindicator.CircleIndicator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {
    public static final String TAG = HomeFragment.class.getSimpleName();
    public static int count = 0;
    public int sliderPage = 0;
    public int sliderTicks = 0;
    public View rootView;
    public HomeViews views;
    /**
     * Holds the latest home request. onStop cancels it, which keeps Volley from delivering its
     * response to the listeners after the fragment has stopped.
     */
    public StringRequest homeRequest;
    public AppPrefs loginSession;
    /**
     * This is non-null while the auto-advance timer exists. onDestroyView cancels it and resets it
     * to null, so the first populateSlider after the view is recreated schedules a fresh timer.
     */
    public Timer sliderTimer;
    public FirebaseAnalytics analytics;
    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreate, so onCreate can pass it
     * to FirebaseAnalytics.
     */
    public Context context;

    public String cachedTitle, cachedSubtitle, cachedText;

    @SuppressLint("MissingPermission")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.analytics = FirebaseAnalytics.getInstance(this.context);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        views = new HomeViews(getActivity(), rootView);
        // Keeps the holder on the root view as its tag, so code that has only the view can still
        // get its children.
        rootView.setTag(views);
        AnalyticsLogger.logScreen(this.analytics, TAG);

        loginSession = new AppPrefs(getActivity());

        // The slider height is the ratio from the dimen resource times the screen width in pixels.
        // For example, a ratio of 0.5 on a 1080 px wide screen gives (int)(0.5 * 1080) = 540 px.
        if (getActivity() != null) {
            TypedValue typedValue = new TypedValue();
            getResources().getValue(R.dimen.home_slider_height_from_width_ratio, typedValue, true);
            float sliderUnscaledHeightRatio = typedValue.getFloat();
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int sliderHeight = (int) (sliderUnscaledHeightRatio * metrics.widthPixels);
            // The -1 is MATCH_PARENT, so the slider fills its parent's width and only its height
            // is fixed.
            RelativeLayout.LayoutParams sliderLayoutParams = new RelativeLayout.LayoutParams(-1, sliderHeight);
            views.sliderLayout.setLayoutParams(sliderLayoutParams);
        }

        views.retryButton.setOnClickListener(new RefreshClickListener(this));
        views.refreshLayout.setOnRefreshListener(new SwipeRefreshListener(this));
        views.sliderPager.addOnPageChangeListener(new SlidePageChangeListener(this));
        views.appSeeAll.setOnClickListener(new ExploreClickListener(this));

        // The login state is read once per onCreateView, so a later login or logout only shows
        // here after the view is rebuilt.
        if (loginSession.isLoggedIn()) {
            views.notificationIcon.setVisibility(View.VISIBLE);
            views.notificationLayout.setVisibility(View.VISIBLE);

        } else {
            views.notificationIcon.setVisibility(View.GONE);
            views.notificationLayout.setVisibility(View.GONE);
        }


        views.csIcon.setOnClickListener(new ContactClickListener(this));
        views.profileButton.setOnClickListener(new AccountClickListener(this));
        views.notificationIcon.setOnClickListener(new NotificationClickListener(this));
        views.makeAppButton.setOnClickListener(new ShowAppsTabClickListener(this));
        views.membershipButton.setOnClickListener(new MembershipClickListener(this));
        // The make-app button gets its click listener, but it stays hidden.
        views.makeAppButton.setVisibility(View.GONE);
        // Turns off nested scrolling for the blog list, so it does not take scroll gestures as a
        // nested child and moves with the enclosing page.
        views.blogPager.setNestedScrollingEnabled(false);

        views.registerButton.setOnClickListener(new SignInClickListener(this));
        views.blogSeeAll.setOnClickListener(new BlogClickListener(this));

        views.searchIcon.setVisibility(View.VISIBLE);
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from another screen fetches the home data again.
        loadHomeData();
    }

    @Override
    public void onStop() {
        if (homeRequest != null) {
            homeRequest.cancel();
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        if (sliderTimer != null) {
            sliderTimer.cancel();
            sliderTimer = null;
        }
        super.onDestroyView();
    }

    public final void loadHomeData() {
        // Returns without doing anything when the fragment is detached or its views are not built
        // yet, because the calls below need both the activity and the view holder.
        if (getActivity() != null && views != null && views.refreshLayout != null) {
            if (AppUtils.isNetworkConnected(getActivity())) {
                views.refreshLayout.setVisibility(View.VISIBLE);
                views.noConnectionLayout.setVisibility(View.GONE);
                // GET request to the home endpoint, with the app_version integer resource added as
                // a query parameter. Success and failure go to the two listener objects, each of
                // which holds this fragment.
                homeRequest = new OptionalAuthRequest(this, com.android.volley.Request.Method.GET, "https://app.appbuilder.example/api/home" + "?app_version=" + getResources().getInteger(R.integer.app_version), new HomeDataResponseListener(this), new HomeDataErrorListener(this));
                AppController.getInstance().addRequest(homeRequest, "load_app_home");

            } else {
                // When offline, the content is hidden and the no-connection layout, with its retry
                // button, is shown instead.
                views.refreshLayout.setVisibility(View.GONE);
                views.noConnectionLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Holds the views the home screen uses. Toolbar items (notifications, customer service,
     * profile, search) are looked up in the hosting activity's layout; everything else comes from
     * the fragment's own inflated layout.
     */
    public static class HomeViews {
        public final SwipeRefreshLayout refreshLayout;
        public final RelativeLayout noConnectionLayout;
        public final RelativeLayout sliderLayout;
        public final ViewPager sliderPager;
        public final RecyclerView appPager;
        public final RecyclerView blogPager;
        public final RelativeLayout membershipStatusLayout;
        public final Button retryButton;
        public final TextView appSeeAll;
        public final LinearLayout makeAppButton;
        public final RelativeLayout loginStatusLayout;
        public final Button membershipButton;
        public final Button registerButton;
        public final TextView blogSeeAll;
        public final TextView membershipStatusLabel;
        public final TextView notificationCount;
        public final FrameLayout notificationLayout;
        public final ImageView profileButton;
        public final ImageView notificationIcon;
        public final ImageButton csIcon;
        public final ImageView searchIcon;
        public final TextView csCount;

        public HomeViews(Activity activity, View rootView) {
            // These lookups must go through the activity. The layout inflated in onCreateView is
            // not attached to the container yet, so activity.findViewById sees only the activity's
            // own views, and rootView sees only the fragment's.
            this.notificationCount = activity.findViewById(R.id.num_notifications);
            this.notificationLayout = (FrameLayout) activity.findViewById(R.id.notification_layout);
            this.notificationIcon = (ImageView) activity.findViewById(R.id.icon_notification);
            this.csIcon = activity.findViewById(R.id.icon_cs);
            this.profileButton = (ImageView) activity.findViewById(R.id.profile_button);
            this.refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh);
            this.noConnectionLayout = (RelativeLayout) rootView.findViewById(R.id.no_connection_layout);
            this.sliderLayout = (RelativeLayout) rootView.findViewById(R.id.slider_layout);
            this.sliderPager = (ViewPager) rootView.findViewById(R.id.slider_pager);
            this.appPager = (RecyclerView) rootView.findViewById(R.id.app_pager);
            this.blogPager = rootView.findViewById(R.id.new_blogs_pager);
            this.retryButton = (Button) rootView.findViewById(R.id.no_connection_button);
            this.appSeeAll = rootView.findViewById(R.id.app_see_all);
            this.makeAppButton = rootView.findViewById(R.id.make_app_button);

            LinearLayout layoutBottomStatus = (LinearLayout) rootView.findViewById(R.id.layout_check_all_status);
            loginStatusLayout = (RelativeLayout) rootView.findViewById(R.id.layout_status_login);
            membershipStatusLayout = (RelativeLayout) rootView.findViewById(R.id.layout_status_membership);
            blogSeeAll = (TextView) rootView.findViewById(R.id.blog_see_all);
            registerButton = (Button) rootView.findViewById(R.id.register_button);
            membershipStatusLabel = (TextView) rootView.findViewById(R.id.status_membership_label);
            membershipButton = (Button) rootView.findViewById(R.id.status_membership_button);
            csCount = activity.findViewById(R.id.num_cs);
            searchIcon = activity.findViewById(R.id.main_toolbar_search);

        }
    }

    /**
     * Builds one BannerItem per JSON object. Entries that fail to parse are logged and skipped, so
     * five entries with one bad one give four slides.
     */
    public static void populateSlider(HomeFragment fragment, JSONArray sliderItems) {
        ArrayList<BannerItem> slides = new ArrayList<>();
        for (int i = 0; i < sliderItems.length(); i++) {
            try {
                slides.add(new BannerItem(sliderItems.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        PagerAdapter mAdapter = new SlidePagerAdapter(fragment.getActivity(), slides);
        fragment.views.sliderPager.setAdapter(mAdapter);

        // Ties the dot indicator to the pager only after the adapter is set, so it shows one dot
        // per slide.
        CircleIndicator indicator = (CircleIndicator) fragment.rootView.findViewById(R.id.slider_indicator);
        indicator.setViewPager(fragment.views.sliderPager);

        // The timer is created only once per view. Later calls swap the adapter, but the
        // runnable keeps the first call's slide count.
        if (fragment.sliderTimer == null) {
            final int sliderCount = slides.size();
            // The no-argument Handler binds to the Looper of the calling thread, so this method
            // must run on a thread that has one, such as the main thread.
            final Handler handler = new Handler();
            final SlideAdvanceRunnable Update = new SlideAdvanceRunnable(fragment, sliderCount);

            fragment.sliderTimer = new Timer();
            // The first tick comes after 3000 ms, then one every 5000 ms: at 3 s, 8 s, 13 s and so
            // on after scheduling.
            fragment.sliderTimer.schedule(new SlideTimerTask(fragment, handler, Update), 3000, 5000);
        }
    }

    /**
     * Fills the recommended-app grid. Entries that fail to parse are skipped. With four columns,
     * ten apps lay out as rows of 4, 4 and 2.
     */
    public static void populateAppGrid(HomeFragment fragment, JSONArray appItems) {
        ArrayList<AppConfigModel> apps = new ArrayList<>();
        for (int i = 0; i < appItems.length(); i++) {
            try {
                apps.add(new AppConfigModel(appItems.getJSONObject(i), 0));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        RecommendedAppAdapter recAdapter = new RecommendedAppAdapter(fragment.getContext(), apps, fragment.analytics);
        fragment.views.appPager.setAdapter(recAdapter);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(fragment.getContext(), 4);
        fragment.views.appPager.setLayoutManager(gridLayoutManager);
    }

    /**
     * Fills the blog list with one NewsItem per parseable JSON object, shown top to bottom in
     * array order.
     */
    public static void populateBlogList(HomeFragment fragment, JSONArray blogItems) {
        ArrayList<NewsItem> mItems = new ArrayList<>();
        for (int i = 0; i < blogItems.length(); i++) {

            try {
                JSONObject item = blogItems.getJSONObject(i);
                mItems.add(new NewsItem(item, 0));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Context context = fragment.getContext();
        NewsAdapter mAdapter = new NewsAdapter(context, mItems);
        fragment.views.blogPager.setAdapter(mAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getContext(), RecyclerView.VERTICAL, false);
        fragment.views.blogPager.setLayoutManager(layoutManager);
    }
}

/*
 * Fragment that shows a paged grid of feed apps fetched over HTTP. onCreateView builds the view
 * holder and session, resets the paging state and calls loadFeed. loadFeed either shows the
 * no-connection layout or shows a spinner and queues a FeedRequest, whose listeners append results
 * and call updateLoadMoreVisibility. Both buttons call loadFeed again through their click
 * listeners. onStop cancels the pending request, and onStart sends it again if it was interrupted.
 */
package app.melsanor;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.welvevex.buataplikasiandroid.widget.ExpandableHeightGridView;

import app.analytics.AnalyticsLogger;

import app.model.AppConfigModel;
import app.session.AppPrefs;
import app.util2.AppUtils;

import java.util.ArrayList;

public class MelsaNorFragment extends Fragment {
    /**
     * Screen name for analytics and for the click logs of both button listeners.
     */
    public static final String TAG = MelsaNorFragment.class.getSimpleName();
    public MelsaNorViewHolder viewHolder;
    /**
     * Page number from the last successful reply, and the total page count. Both start at 0 in
     * onCreateView, so no load-more button shows until a reply raises numPages.
     */
    public int currentPage;
    public int numPages;
    /**
     * Only onCreateView replaces this list, so each successful reply adds to the apps already
     * shown.
     */
    public ArrayList<AppConfigModel> feedApps;
    public AppPrefs session;
    public FirebaseAnalytics analytics;
    /**
     * The last request sent, kept so onStop can cancel it and onStart can tell whether to resend.
     */
    public StringRequest request;
    public Context context;

    /**
     * Runs when a load ends. The spinner is always hidden, and the load-more button shows only
     * while currentPage is below numPages.
     */
    public static void updateLoadMoreVisibility(MelsaNorFragment fragment) {
        if (fragment.currentPage < fragment.numPages) {
            fragment.viewHolder.reloadButton.setVisibility(View.VISIBLE);
        } else {
            fragment.viewHolder.reloadButton.setVisibility(View.INVISIBLE);
        }
        fragment.viewHolder.reloadLayout.setVisibility(View.INVISIBLE);
    }

    public final void loadFeed() {
        if (AppUtils.isNetworkConnected(getActivity())) {
            // While a load is in flight the spinner replaces the load-more button, and an
            // invisible button takes no clicks.
            viewHolder.scrollView.setVisibility(View.VISIBLE);
            viewHolder.noConnectionLayout.setVisibility(View.GONE);
            viewHolder.reloadButton.setVisibility(View.INVISIBLE);
            viewHolder.reloadLayout.setVisibility(View.VISIBLE);

            String url = "https://www.appbuilder.example/api/v3/feed/app.php";

            // method 1 = POST
            request = new FeedRequest(this, Request.Method.POST, url,
                    new FeedResponseListener(this),
                    new FeedErrorListener(this));

            AppController.getInstance().addRequest(request, "load_feed_app");

        } else {
            // Offline, the content is hidden and the no-connection layout offers a button that
            // calls loadFeed again.
            viewHolder.scrollView.setVisibility(View.GONE);
            viewHolder.noConnectionLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is set in onAttach, which the fragment lifecycle runs before onCreate.
        analytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed_app, container, false);
        viewHolder = new MelsaNorViewHolder(view);
        view.setTag(viewHolder);

        AnalyticsLogger.logScreen(analytics, TAG);

        // Must exist before loadFeed below, since FeedRequest reads the language from it.
        session = new AppPrefs(getActivity());

        viewHolder.noConnectionButton.setOnClickListener(new ReloadClickListener(this));

        viewHolder.gridView.setExpanded(true);
        feedApps = new ArrayList<>();
        currentPage = 0;
        numPages = 0;

        viewHolder.reloadButton.setOnClickListener(new RetryClickListener(this));

        loadFeed();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A load cancelled in onStop leaves the spinner showing, so send it again.
        if (request != null && request.isCanceled()
                && viewHolder.reloadLayout.getVisibility() == View.VISIBLE)
            loadFeed();
    }

    @Override
    public void onStop() {
        // Keeps the reply from reaching the listeners, which touch views, while the fragment is
        // stopped. Volley marks even a finished request as canceled here, so onStart relies on the
        // spinner's visibility to tell the two cases apart.
        if (request != null)
            request.cancel();
        super.onStop();
    }

    public static class MelsaNorViewHolder {
        public final ExpandableHeightGridView gridView;
        public final RelativeLayout noConnectionLayout;
        public final Button noConnectionButton;
        public final ScrollView scrollView;
        public final Button reloadButton;
        public final RelativeLayout reloadLayout;

        public MelsaNorViewHolder(View view) {
            gridView = view.findViewById(R.id.app_grid);
            noConnectionLayout = view.findViewById(R.id.no_connection_layout);
            noConnectionButton = view.findViewById(R.id.no_connection_button);
            scrollView = view.findViewById(R.id.scroll_view);
            reloadButton = view.findViewById(R.id.app_reload_button);
            reloadLayout = view.findViewById(R.id.app_reload_loading);
        }
    }
}

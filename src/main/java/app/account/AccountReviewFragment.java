/*
 * Shows the user's reviews in a ListView, loaded one page at a time with GET requests on the app's
 * shared Volley queue. onCreateView builds the view holder, session, adapter and backing list, and
 * sets page to 1. loadReviews then requests the current page. The static helpers updateReviewList
 * and updateLoadMoreVisibility switch between the list, the empty text, the two loading indicators
 * and the reload button. The scroll position is saved with the instance state and reapplied after
 * a refresh through a posted ScrollRestoreRunnable, and the pending request is kept so onStop can
 * cancel it.
 */
package app.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.main.MainAct;
import com.welvevex.buataplikasiandroid.helper.AppController;

import account.order.ReviewAdapter;
import app.model.ReviewItem;
import app.session.AppPrefs;
import app.util2.AppUtils;

import java.util.ArrayList;
import account.AccountReviewErrorListener;
import account.AccountReviewRequest;

public class AccountReviewFragment extends Fragment
{
    public static final String TAG = AccountReviewFragment.class.getSimpleName();

    /**
     * View holder built in onCreateView and also stored as the root view's tag; it is null before
     * then, which onSaveInstanceState checks for.
     */
    public ReviewViews views;
    /**
     * First visible row to restore after a refresh; 0 means updateReviewList posts no restore.
     */
    public int scrollPosition;

    public AppPrefs session;
    /**
     * Latest request built by loadReviews; onStop cancels it when it is set.
     */
    public StringRequest request;

    /**
     * Page that loadReviews asks for, starting at 1; updateLoadMoreVisibility compares it with
     * lastPage, which stays 0 until something assigns it.
     */
    public int page;
    public int lastPage;
    public ReviewAdapter adapter;
    /**
     * Backing list shared with the adapter; its size decides which loading indicator loadReviews
     * shows and whether updateReviewList shows the rows or the empty text.
     */
    public ArrayList<ReviewItem> reviews;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_account_review, container, false);
        views = new ReviewViews(view, getActivity());
        view.setTag(views);

        // Load Session
        session = new AppPrefs(getActivity());

        // Set Default Page
        page = 1;

        // Bind Button Listener
        views.reloadButton.setOnClickListener(new ReviewNextPageClickListener(this));

        reviews = new ArrayList<>();
        // The adapter holds this same list object, so adding to reviews and calling
        // notifyDataSetChanged refreshes the rows without a new adapter.
        adapter = new ReviewAdapter(getActivity(), R.layout.list_account_review, reviews, this, request);
        views.listView.setAdapter(adapter);

        // Only the saved position is read here; onCreateView starts no load, so the list stays
        // empty until loadReviews runs.
        if (savedInstanceState != null) {
            scrollPosition = savedInstanceState.getInt("SCROLL_POSITION");
        }

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 216 triggers a reload, using the current page and MainAct's
        // appUniqueId; the cast throws ClassCastException if the host is not a MainAct.
        if (requestCode == 216)
        {
            String appUniqueId = ((MainAct)getActivity()).appUniqueId;
            loadReviews(appUniqueId);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState)
    {
        super.onViewStateRestored(savedInstanceState);

        // Reads the key written in onSaveInstanceState; getInt returns 0 when the key is absent,
        // which updateReviewList treats as no restore.
        if (savedInstanceState != null) {
            scrollPosition = savedInstanceState.getInt("SCROLL_POSITION");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // The guard covers calls made before onCreateView has built the views; the position is
        // both written to the bundle and kept in the field.
        if (outState != null && views != null && views.listView != null) {
            outState.putInt("SCROLL_POSITION", views.listView.getFirstVisiblePosition());
            scrollPosition = views.listView.getFirstVisiblePosition();
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop()
    {
        // Once cancelled, Volley delivers no response for a request still in flight, so no
        // listener touches this fragment after it stops.
        if (request != null) {
            request.cancel();
        }

        super.onStop();
    }

    /**
     * Sends one GET for the current page. It needs an attached activity, a network connection
     * (otherwise it shows a toast) and a logged-in session; when logged out, nothing is sent and
     * no message appears. AppPrefs is recreated so the login state is read fresh.
     */
    public final void loadReviews(String appUniqueId)
    {
        if (getActivity() != null)
        {
            // Check Internet Connection
            if (AppUtils.isNetworkConnected(getActivity()))
            {
                session = new AppPrefs(getActivity());

                if (session.isLoggedIn())
                {
                    // Show Loading Button
                    if (reviews.size() != 0) {
                        // When rows are already shown, only the small spinner replaces the reload
                        // button; for an empty list the list is hidden and the full-screen loader
                        // is shown instead.
                        views.reloadButton.setVisibility(View.INVISIBLE);
                        views.reloadLoading.setVisibility(View.VISIBLE);
                    }
                    else {
                        views.reloadButton.setVisibility(View.INVISIBLE);
                        views.reloadLoading.setVisibility(View.INVISIBLE);
                        views.listView.setVisibility(View.GONE);
                        views.firstLoading.setVisibility(View.VISIBLE);
                    }

                    // Compose GET Request
                    String strRequest = String.format("%s?%s=%s&%s=%s", "https://api.example/api/myuser/review", "app_unique_id", appUniqueId, "page", page);
                    // For example, appUniqueId "abc" and page 2 give a query ending in
                    // app_unique_id=abc&page=2; the request is queued under the tag
                    // "view_account_review".
                    request = new AccountReviewRequest(this, Request.Method.GET, strRequest, new ReviewResponseListener(this), new AccountReviewErrorListener(this));
                    AppController.getInstance().addRequest(request, "view_account_review");
                }
            }
            else {
                Toast.makeText(getActivity(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * For a non-empty list it shows the rows, hides the empty text, refreshes the adapter and
     * restores the scroll position if one was saved; for an empty list it shows the empty text and
     * removes the reload button from the layout (GONE).
     */
    public static void updateReviewList(AccountReviewFragment fragment)
    {
        if (fragment.reviews != null && fragment.reviews.size() > 0)
        {
            // Show ListView
            fragment.views.listView.setVisibility(View.VISIBLE);
            fragment.views.noReviewText.setVisibility(View.GONE);

            fragment.adapter.notifyDataSetChanged();

            if (fragment.scrollPosition != 0) {
                // The call is posted so that setSelection runs after the ListView has laid out the
                // refreshed rows.
                fragment.views.listView.post(new ScrollRestoreRunnable(fragment));
            }

            fragment.views.listView.setVisibility(View.VISIBLE);
        } else {
            // Show No Review Text
            fragment.views.listView.setVisibility(View.GONE);
            fragment.views.noReviewText.setVisibility(View.VISIBLE);
            fragment.views.reloadButton.setVisibility(View.GONE);
        }
    }

    /**
     * Example: page 2 with lastPage 5 shows the reload button, while page 5 with lastPage 5 hides
     * it; both spinners are hidden either way, ending the loading state that loadReviews set.
     */
    public static void updateLoadMoreVisibility(AccountReviewFragment fragment)
    {
        // Update Load More
        if (fragment.page < fragment.lastPage)
            fragment.views.reloadButton.setVisibility(View.VISIBLE);
        else
            fragment.views.reloadButton.setVisibility(View.INVISIBLE);

        fragment.views.reloadLoading.setVisibility(View.INVISIBLE);
        fragment.views.firstLoading.setVisibility(View.INVISIBLE);
    }

    /**
     * Looks up the fragment's views once from the inflated layout; the activity is used only for a
     * toolbar lookup whose result is not kept.
     */
    public static class ReviewViews {
        public final ListView listView;
        public final TextView noReviewText;
        public final Button reloadButton;
        public final RelativeLayout reloadLoading;
        public final RelativeLayout firstLoading;

        public ReviewViews(View view, Activity activity) {
            // Init Toolbar Views
            TextView toolbarTitle = (TextView) activity.findViewById(R.id.toolbar_title);

            // Init Views
            this.listView = (ListView) view.findViewById(R.id.accountreview_review_list);
            this.noReviewText = (TextView) view.findViewById(R.id.accountreview_no_review);
            this.reloadButton = (Button) view.findViewById(R.id.accountreview_reload_button);
            this.reloadLoading = (RelativeLayout) view.findViewById(R.id.accountreview_reload_loading);
            ScrollView reviewScrollView = (ScrollView) view.findViewById(R.id.accountreview_reviewScrollView);
            this.firstLoading = (RelativeLayout) view.findViewById(R.id.loading_first);
        }
    }
}

/*
 * Shows the signed-in user's complaints as a paged list backed by an in-memory list and an
 * adapter. onCreateView binds the views, wires the reload button to NextPageClickListener and
 * restores the saved scroll position. loadComplains then fetches one page over Volley, and its
 * response and error listeners work on this fragment's public fields and call the two static
 * helpers to redraw the list and the load-more controls. The fields page, lastPage, complains and
 * scrollPosition are the state shared among these pieces, and onStop cancels whichever request is
 * outstanding.
 */
package account;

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
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.ArrayList;

import app.model.OrderReview;
import account.order.OrderSellListAdapter;
import app.session.AppPrefs;
import app.util2.AppUtils;
import app.account.ComplainErrorListener;
import app.account.ComplainListResponseListener;
import app.account.NextPageClickListener;

public class AccountComplainFragment extends Fragment {
    public static final String TAG = AccountComplainFragment.class.getSimpleName();

    /**
     * Replaced by a fresh instance at each loadComplains call, and read by ComplainListRequest
     * when it builds its headers.
     */
    public AppPrefs session;
    /**
     * Created in onCreateView and null before then; the static helpers dereference it without a
     * check, so they must run only once the view exists.
     */
    public AccountComplainViews views;
    /**
     * The same list object is given to the adapter. Its size also decides whether a load shows the
     * small spinner or the full-screen one.
     */
    public ArrayList<OrderReview> complains;
    public OrderSellListAdapter adapter;
    /**
     * Latest request sent by loadComplains, kept so onStop can cancel it.
     */
    public StringRequest request;

    /**
     * Looks up the fragment's widgets once for each inflated view.
     */
    public static class AccountComplainViews {
        public final ListView complainList;
        public final TextView noComplain;
        public final Button reloadButton;
        public final RelativeLayout reloadLoading;
        public final RelativeLayout loadingFirst;

        public AccountComplainViews(View rootView) {
            this.complainList = (ListView) rootView.findViewById(R.id.complain_list);
            this.noComplain = (TextView) rootView.findViewById(R.id.no_complain);
            this.reloadButton = (Button) rootView.findViewById(R.id.complain_reload_button);
            this.reloadLoading = (RelativeLayout) rootView.findViewById(R.id.complain_reload_loading);
            ScrollView sv = (ScrollView) rootView.findViewById(R.id.complainScrollView);
            this.loadingFirst = (RelativeLayout) rootView.findViewById(R.id.loading_first);
        }
    }

    /**
     * Page number sent as the "page" query value; it starts at 1 in onCreateView.
     */
    public int page;
    /**
     * Last page number for the list. While it stays at its default 0, updateLoadMoreVisibility
     * hides the reload button, because page is at least 1.
     */
    public int lastPage;
    /**
     * First visible row to return to after rotation; 0 means no scroll is restored.
     */
    public int scrollPosition;
    public AccountComplainFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_account_complain, container, false);
        views = new AccountComplainFragment.AccountComplainViews(rootView);
        // Storing the holder as the root view's tag makes it reachable from the view alone.
        rootView.setTag(views);

        session = new AppPrefs(getActivity());
        // Paging restarts at the first page whenever the view is rebuilt, including after
        // rotation.
        page = 1;

        views.reloadButton.setOnClickListener(new NextPageClickListener(this));

        complains = new ArrayList<>();
        adapter = new OrderSellListAdapter(getActivity(), R.layout.list_account_complain, complains, this);
        views.complainList.setAdapter(adapter);

        // retain scroll position on screen rotation
        if (savedInstanceState != null) {
            // The key matches the one written in onSaveInstanceState.
            scrollPosition = savedInstanceState.getInt("SCROLL_POSITION");
        }

        return rootView;
    }

    @Override
    public void onStop() {
        // A cancelled Volley request does not deliver its reply, so a late response cannot reach
        // listeners that touch this fragment's views.
        if (request != null) request.cancel();
        super.onStop();
    }

    /**
     * Sends one GET for the current page. It returns at once without an activity, shows a toast
     * when offline, and sends nothing when the session is not logged in.
     */
    public final void loadComplains(String appUniqueId) {
        if (getActivity() == null) return;

        if (AppUtils.isNetworkConnected(getActivity())) {
            session = new AppPrefs(getActivity());
            if (session.isLoggedIn()) {
                // With rows already listed this is a next-page load, so only the small spinner
                // near the reload button shows. On an empty list the list itself is hidden and the
                // full-screen spinner shows.
                if (complains.size() != 0) {
                    views.reloadButton.setVisibility(View.INVISIBLE);
                    views.reloadLoading.setVisibility(View.VISIBLE);
                }
                else {
                    views.reloadButton.setVisibility(View.INVISIBLE);
                    views.reloadLoading.setVisibility(View.INVISIBLE);
                    views.complainList.setVisibility(View.GONE);
                    views.loadingFirst.setVisibility(View.VISIBLE);
                }

                // For appUniqueId "abc" and page 2 the URL ends in "?app_unique_id=abc&page=2";
                // appUniqueId is inserted as given.
                request =
                    new ComplainListRequest(
                        this,
                        Request.Method.GET,
                        String.format("%s?%s=%s&%s=%s", "https://app.appmaker.example/api/myuser/complain", "app_unique_id", appUniqueId, "page", page),
                        new ComplainListResponseListener(this),
                        new ComplainErrorListener(this)
                );

                // The tag "view_account_complain" identifies this request to AppController.
                AppController.getInstance().addRequest(request, "view_account_complain");
            }
        }
        else {
            Toast.makeText(getActivity(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            if (views != null && views.complainList != null) {
                outState.putInt("SCROLL_POSITION", views.complainList.getFirstVisiblePosition());
                // The value is also kept in the field, so a list redrawn after this keeps the same
                // target row.
                scrollPosition = views.complainList.getFirstVisiblePosition();
            }
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // retain scroll position on screen rotation
        if (savedInstanceState != null) {
            // Read here as well as in onCreateView, because this runs after the view has been
            // created.
            scrollPosition = savedInstanceState.getInt("SCROLL_POSITION");
        }
    }

    // utility
    public static void updateComplainList(AccountComplainFragment fragment) {
        // Returns when the fragment is detached. Otherwise it redraws the list or the empty
        // message from complains; with items it refreshes the adapter and, if scrollPosition is
        // non-zero, queues a jump to that row.
        if (fragment.getContext() == null) return;

        if (fragment.complains != null && fragment.complains.size() > 0) {
            fragment.views.complainList.setVisibility(View.VISIBLE);
            fragment.views.noComplain.setVisibility(View.GONE);

            fragment.adapter.notifyDataSetChanged();

            // Posting to the list runs the selection after the current message, once the list has
            // taken in the data change.
            if (fragment.scrollPosition != 0)
                fragment.views.complainList.post(new ComplainScrollRunnable(fragment));

            fragment.views.complainList.setVisibility(View.VISIBLE);
        }
        else {
            // An empty or null list shows the empty message and removes the reload button from the
            // layout.
            fragment.views.complainList.setVisibility(View.GONE);
            fragment.views.noComplain.setVisibility(View.VISIBLE);
            fragment.views.reloadButton.setVisibility(View.GONE);
        }
    }

    /**
     * Example: on page 1 of lastPage 3 with 10 rows the button shows. On page 3 of 3, or with no
     * rows, it turns invisible but still takes up space. Both spinners are hidden afterwards in
     * every case.
     */
    public static void updateLoadMoreVisibility(AccountComplainFragment fragment) {
        if (fragment.page < fragment.lastPage && fragment.complains.size() > 0) {
            fragment.views.reloadButton.setVisibility(View.VISIBLE);
        }
        else {
            fragment.views.reloadButton.setVisibility(View.INVISIBLE);
        }

        fragment.views.reloadLoading.setVisibility(View.INVISIBLE);
        fragment.views.loadingFirst.setVisibility(View.INVISIBLE);
    }
}

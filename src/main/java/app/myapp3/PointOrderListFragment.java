/*
 * Shows the point rewards list for the app whose id comes from the hosting activity's intent.
 * loadPoints sends a GET request built by ApiRequest, with ListPointResponseListener and
 * ErrorBodyLogger as its callbacks. setupList binds the points to the RecyclerView and switches
 * between the list and the empty text. The lifecycle methods share firstLoad, request and points
 * to decide whether a view needs a fresh load or can reuse data already held.
 */
package app.myapp3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.model.PointsReward;
import app.myapp.ui.BalancePointCategoryAdapter;
import app.session.AppPrefs;
import app.util2.AppUtils;

import java.util.ArrayList;

public class PointOrderListFragment extends Fragment {

    public static final String TAG = PointOrderListFragment.class.getSimpleName();

    public Views views;

    public ArrayList<PointsReward> points;
    public String selectedAppId;
    public StringRequest request;
    public AppPrefs session;
    /**
     * A Boolean wrapper that starts true. It is cleared when an automatic load starts, and onStop
     * sets it again when that request was still unanswered.
     */
    public Boolean firstLoad = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_app_balance_point_order, container, false);
        views = new Views(view);
        view.setTag(views);

        if (getActivity() != null) {
            Intent bundle = getActivity().getIntent();
            // If the intent lacks the extra, the id is null, and StringBuilder appends the text
            // "null" to the URL.
            selectedAppId = bundle.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        }

        views.addButton.setOnClickListener(new BalancePointOrderClickListener(this));

        // The automatic load runs once per instance, and again on start when onStop cancelled it
        // unanswered. Later loads come from onActivityResult.
        if (firstLoad) {
            firstLoad = false;

            loadPoints();
        } else if (points != null) {
            // Recreating the view with points already held rebinds the list without sending
            // another request.
            setupList(this);
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // This runs after onStop cancelled an unanswered request: firstLoad is true again and the
        // view still exists, so the load is re-sent.
        if (firstLoad && views != null) {
            firstLoad = false;

            loadPoints();
        }
    }

    @Override
    public void onStop() {
        if (request != null) {
            // firstLoad is re-armed only when no response arrived; a list that was already
            // delivered is not reloaded on the next start.
            if (!request.hasHadResponseDelivered()) {
                firstLoad = true;
            }
            // Volley does not deliver a cancelled request's response, so its listeners cannot act
            // on the fragment after it stops.
            request.cancel();
        }

        super.onStop();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // reload the list when request 320 or 321 returns a good result
        if ((requestCode == 320 || requestCode == 321) && resultCode == Activity.RESULT_OK) {
            loadPoints();
        }
    }

    public final void loadPoints() {
        if (AppUtils.isNetworkConnected(getActivity())) {
            // The session is created again before each request is built.
            session = new AppPrefs(getActivity());
            String listPointUrl = new StringBuilder("https://app.appmaker.example/api/customer/points/order?app_unique_id=")
                    .append(this.selectedAppId)
                    .toString();

            // Kept in the field so onStop can cancel it; each call replaces the reference with the
            // newest request.
            request = new ApiRequest(this,
                    Request.Method.GET,
                    listPointUrl,
                    new ListPointResponseListener(this),
                    new ErrorBodyLogger(this));
            // Queued in the shared request queue under the "list_point" tag.
            AppController.getInstance().addRequest(request, "list_point");

        } else {
            // When offline, only a toast is shown and the list keeps whatever it already displays.
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    public static class Views {

        public final RecyclerView pointList;

        public final Button addButton;

        public final TextView emptyText;

        public Views(View view) {
            pointList = view.findViewById(R.id.balance_point_list);
            addButton = view.findViewById(R.id.balance_point_btn_add);
            emptyText = view.findViewById(R.id.balance_point_no_list);
        }
    }

    /**
     * Static and given the fragment, so callers outside the fragment can rebuild the list. Each
     * call creates a new adapter and a new layout manager.
     */
    public static void setupList(PointOrderListFragment fragment) {
        BalancePointCategoryAdapter adapter = new BalancePointCategoryAdapter(
                fragment.getContext(),
                fragment.points,
                fragment,
                fragment.selectedAppId);
        fragment.views.pointList.setAdapter(adapter);
        fragment.views.pointList.setLayoutManager(new LinearLayoutManager(fragment.getContext()));

        // A null or empty list hides the RecyclerView and shows the empty text. One or more points
        // shows the list instead.
        if (fragment.points != null && fragment.points.size() > 0) {
            fragment.views.pointList.setVisibility(View.VISIBLE);
            fragment.views.emptyText.setVisibility(View.GONE);
        } else {
            fragment.views.pointList.setVisibility(View.GONE);
            fragment.views.emptyText.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Shows point rewards in a RecyclerView and fetches them with a Volley request whose URL carries
 * the selected app id. The firstLoad flag and the stored request tie the fetch to the lifecycle.
 * onCreateView or onStart starts one fetch. onStop cancels any request still in flight, and if it
 * had not answered, the next onStart fetches again. bindRewardList fills the list from the rewards
 * field and switches to the empty text when there is nothing to show.
 */
package app.myapp3;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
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

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.ArrayList;

import app.model.PointsReward;
import app.myapp.ui.BalancePointRewardAdapter;
import app.session.AppPrefs;
import app.util2.AppUtils;

/**
 * Lists the app's point reward entries, the reward page next to PointOrderListFragment. They load
 * when the view is first created and again whenever request 322 or 323 returns RESULT_OK.
 */
public class PointRewardFragment extends Fragment {

    public static final String TAG = PointRewardFragment.class.getSimpleName();

    public Views views;

    public ArrayList<PointsReward> rewards;
    public String appId;
    /**
     * Kept so onStop can cancel the most recent fetch.
     */
    public StringRequest request;
    public AppPrefs session;
    /**
     * Starts true so the first onCreateView fetches. It is cleared before each fetch so onStart
     * does not fetch a second time right after onCreateView.
     */
    public Boolean firstLoad = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_app_balance_point_order, container, false);
        views = new Views(view);
        view.setTag(views);

        if (getActivity() != null) {
            // Read only while attached to an activity. Otherwise appId keeps its previous value,
            // which may be null.
            appId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        }

        views.addButton.setOnClickListener(new RewardCreateClickListener(this));

        if (firstLoad) {
            firstLoad = false;

            loadRewards();
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The views check stops a fetch before any view exists. A fetch that onStop cancelled
        // before it answered is retried here.
        if (firstLoad && views != null) {
            firstLoad = false;

            loadRewards();
        }
    }

    @Override
    public void onStop() {
        if (request != null) {
            // Only an unanswered request re-arms firstLoad. One whose response was already
            // delivered is cancelled without causing a reload.
            if (!request.hasHadResponseDelivered()) {
                firstLoad = true;
            }
            // After cancel, Volley does not deliver this request's response to its listeners.
            request.cancel();
        }

        super.onStop();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // reload the list when the create (322) or update (323) screen returns a good result
        if ((requestCode == 322 || requestCode == 323) && resultCode == Activity.RESULT_OK) {
            loadRewards();
        }
    }

    public final void loadRewards() {
        if (AppUtils.isNetworkConnected(getActivity())) {
            // A fresh AppPrefs is built on every fetch, before the request that receives this
            // fragment is created.
            session = new AppPrefs(getActivity());
            // appId is appended without URL encoding. A null appId becomes the text null, giving
            // app_unique_id=null.
            String listRewardUrl = new StringBuilder("https://app.appmaker.example/api/customer/points/reward?app_unique_id=")
                    .append(this.appId)
                    .toString();

            request = new PointRewardListRequest(this,
                    Request.Method.GET,
                    listRewardUrl,
                    new PointListResponseListener(this),
                    new LoggingErrorListener(this));
            AppController.getInstance().addRequest(request, "list_point_reward");

        } else {
            // With no connection nothing is fetched, and the list on screen is left as it is.
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    public static class Views {

        public final RecyclerView rewardList;

        public final Button addButton;

        public final TextView emptyText;

        public Views(View view) {
            rewardList = view.findViewById(R.id.balance_point_list);
            addButton = view.findViewById(R.id.balance_point_btn_add);
            emptyText = view.findViewById(R.id.balance_point_no_list);
        }
    }

    /**
     * Replaces the whole list on each call. A null or empty list hides the RecyclerView and shows
     * emptyText.
     */
    public static void bindRewardList(PointRewardFragment fragment) {
        BalancePointRewardAdapter adapter = new BalancePointRewardAdapter(
                fragment.getContext(),
                fragment.rewards,
                fragment,
                fragment.appId);
        // fragment.views is only set in onCreateView. If this runs before then, it throws
        // NullPointerException.
        fragment.views.rewardList.setAdapter(adapter);
        fragment.views.rewardList.setLayoutManager(new LinearLayoutManager(fragment.getContext()));

        if (fragment.rewards != null && fragment.rewards.size() > 0) {
            fragment.views.rewardList.setVisibility(View.VISIBLE);
            fragment.views.emptyText.setVisibility(View.GONE);
        } else {
            fragment.views.rewardList.setVisibility(View.GONE);
            fragment.views.emptyText.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Inflates the reward screen, reads the app id from the hosting activity's intent and queues the
 * courier icon GET, which runs at most once per firstLoad cycle. fetchWelbeMex posts for the
 * driver points, and WelbeMexRewardResponseListener stores the parsed app and calls showRewards,
 * which binds app.rewards and couriers to the list. The request field holds only the latest queued
 * request, and onStop cancels that one. Both fetch paths check the network first and only show a
 * toast when offline.
 */
package app.myapp3;

import android.app.Activity;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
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
import app.model.AppConfigModel;
import app.model.Courier;
import app.myapp.ui.WelbeMexRewardAdapter;
import app.session.AppPrefs;
import app.util.UrlBuilder;
import app.util2.AppUtils;

/**
 * Lists driver point rewards for the app id passed in the hosting activity's intent; the reward
 * tab next to WelbeMexFragment's order tab.
 */
public class WelbeMexRewardFragment extends Fragment {
    public static final String TAG = WelbeMexRewardFragment.class.getSimpleName();
    public ArrayList<Courier> couriers;
    public AppConfigModel app;

    /**
     * Limits the courier icon fetch to one run until onDestroy resets it, or onStop cancels a load
     * that has not delivered yet.
     */
    public Boolean firstLoad = true;
    public AppPrefs prefs;
    /**
     * Only the most recently queued request is kept, so a fetchWelbeMex call replaces the icon
     * request here and onStop then cancels the points request.
     */
    public StringRequest request;
    public String appId;
    public View rootView;

    /**
     * Holds the three views looked up once from the inflated layout; onCreateView also stores the
     * holder as the root view's tag.
     */
    public static class RewardViews {
        public final Button addButton;
        public final RecyclerView rewardList;
        public final TextView emptyText;

        public RewardViews(View view) {
            addButton = view.findViewById(R.id.driver_point_btn_add);
            rewardList = view.findViewById(R.id.driver_point_reward_list);
            emptyText = view.findViewById(R.id.driver_point_no_reward_list);
        }
    }

    public RewardViews views;

    /**
     * On success the response listener replaces app and showRewards builds a new adapter, so each
     * call redraws the whole list.
     */
    public final void fetchWelbeMex() {
        if (AppUtils.isNetworkConnected(getActivity())) {
            this.request = new UniqueParamsRequest(this, Request.Method.POST, "https://www.myappmaker.example/api/v3/myapp/view_driver_points.php", new WelbeMexRewardResponseListener(this), new PointsRewardErrorListener(this));
            AppController.getInstance().addRequest(this.request, "view_my_app_driver_points_reward");
            return;
        }
        Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The create (272) and update (273) screens reload the list when they return RESULT_OK.
        if ((requestCode == 272 || requestCode == 273) && resultCode == Activity.RESULT_OK) {
            fetchWelbeMex();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        rootView = inflater.inflate(R.layout.fragment_my_app_driver_points_reward, container, false);
        views = new RewardViews(rootView);
        rootView.setTag(views);

        // Read from the activity intent, not fragment arguments; the icon URL appends it after
        // "unique_id=".
        appId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        prefs = new AppPrefs(getActivity());
        views.addButton.setOnClickListener(new OpenRewardCreateClickListener(this));
        // Courier icons are fetched once; the reward list is loaded after them.
        loadCourierIcons();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // After onCreateView this does nothing, because firstLoad is already false. Example: the
        // user leaves before the icons arrive, onStop sets firstLoad back to true, and this
        // onStart queues the fetch again.
        loadCourierIcons();
    }

    private void loadCourierIcons() {
        if (this.firstLoad) {
            // Cleared before the network check, so an offline attempt also uses up the single
            // fetch until onStop or onDestroy resets it.
            this.firstLoad = false;
            if (AppUtils.isNetworkConnected(getActivity())) {
                request = new RewardIconRequest(this, Request.Method.GET, UrlBuilder.newBuilder("https://app.myappmaker.example/api/myapp/courierIcon/all?unique_id=").append(appId).toString(), new RewardIconResponseListener(this), new DebugErrorListener(this));
                AppController.getInstance().addRequest(request, "view_my_app_driver_icon_reward");
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets a later onCreateView or onStart on this same instance fetch the icons again.
        this.firstLoad = true;
    }

    @Override
    public void onStop() {
        if (request != null) {
            // This checks only the latest request, so an undelivered points request also sets
            // firstLoad, and the icon fetch reruns on the next onStart.
            if (!request.hasHadResponseDelivered()) {
                this.firstLoad = true;
            }
            request.cancel();
        }
        super.onStop();
    }

    /**
     * app must already be set. Null rewards shows the empty text instead of a list.
     */
    public static void showRewards(WelbeMexRewardFragment fragment) {
        // A non-null but empty rewards list still hides the empty text and attaches an adapter
        // with no rows.
        if (fragment.app.rewards != null) {
            WelbeMexRewardAdapter adapter = new WelbeMexRewardAdapter(fragment.getContext(), fragment.app.rewards, fragment.app, fragment, fragment.couriers);
            // A new adapter is created on each call and replaces the previous one.
            fragment.views.rewardList.setAdapter(adapter);
            fragment.views.rewardList.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
            fragment.views.emptyText.setVisibility(View.GONE);
            return;
        }
        fragment.views.emptyText.setVisibility(View.VISIBLE);
    }
}

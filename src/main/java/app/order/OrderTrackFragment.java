/*
 * Shipment tracking screen for one order. On first creation it queues a ViewTrackRequest under
 * "view_track". bindTrack fills in the expedition, service, waybill and track list from
 * fragment.order. When the view is recreated while this instance lives, shouldLoad is already
 * false, so the loaded order is rebound instead of fetched again. onDestroy cancels the request
 * and resets the flag.
 */
package app.order;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.model.Order;
import app.session.AppPrefs;
import app.util2.AppUtils;
import orderview.OrderDateAdapter;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class OrderTrackFragment extends Fragment {

    public static final String TAG = OrderTrackFragment.class.getSimpleName();

    /**
     * Cleared when the first fetch is attempted and reset to true only in onDestroy.
     */
    public Boolean shouldLoad        = true;
    public AppPrefs session;
    public View    rootView;
    public Views   views;

    public String orderId;
    /**
     * Remains null until it is set from the track response. It is what the rebind branch checks.
     */
    public Order  order;

    public StringRequest request;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_track, container, false);

        views = new Views(rootView, getActivity());
        rootView.setTag(views);

        Intent intent = getActivity().getIntent();
        orderId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_order_id");

        session = new AppPrefs(getContext());

        views.toolbarTitle.setText(getString(R.string.order_track_title));

        if (shouldLoad) {
            shouldLoad = false;

            if (AppUtils.isNetworkConnected(getActivity())) {
                if (session.isLoggedIn()) {
                    request = new ViewTrackRequest(this, Request.Method.POST, "https://www.orderapp.example/api/v3/order/view_track.php", new ViewTrackResponseListener(this), new ViewTrackErrorListener(this));
                    AppController.getInstance().addRequest(request, "view_track");
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        } else if (order != null) {
            bindTrack(this);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Cancelling here keeps a late response from reaching the listener once the fragment is
        // being destroyed.
        if (request != null) request.cancel();

        super.onDestroy();

        // Reset so that a later onCreateView on this instance fetches the data again.
        shouldLoad = true;
    }

    @Override
    public void onStop() {
        // The request is kept while stopped and cancelled in onDestroy, because it is not re-sent
        // when the fragment restarts: shouldLoad stays false until onDestroy.
        super.onStop();
    }

    /**
     * A new OrderDateAdapter over order.tracks is built on every call, so rebinding replaces the
     * list contents instead of adding to them.
     */
    public static void bindTrack(OrderTrackFragment fragment) {
        fragment.views.expedition.setText(fragment.order.expedition);
        fragment.views.expeditionType.setText(fragment.order.service);
        fragment.views.waybill.setText(fragment.order.waybill);

        OrderDateAdapter trackAdapter = new OrderDateAdapter(fragment.getContext(), R.layout.list_order_track, fragment.order.tracks);

        fragment.views.trackList.setAdapter(trackAdapter);
    }

    /**
     * View holder. The toolbar title is looked up in the activity; the tracking views come from
     * this fragment's layout.
     */
    public static class Views {

        public final TextView  toolbarTitle;
        public final TextView  expedition;
        public final TextView  expeditionType;
        public final TextView  waybill;
        public final ListView  trackList;

        public Views(View view, Activity activity) {
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            expedition = view.findViewById(R.id.expedition_text);
            expeditionType = view.findViewById(R.id.expedition_type_text);
            waybill = view.findViewById(R.id.waybill_text);
            trackList = view.findViewById(R.id.track_list);
        }
    }
}

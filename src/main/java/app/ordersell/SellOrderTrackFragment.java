/*
 * Fetches and shows tracking for one sold order. loadTrack queues the request, and
 * SellViewTrackListener stores the parsed order and calls bindTrack to fill the expedition,
 * service and waybill fields and the date list. The lifecycle methods share firstLoad, order and
 * trackRequest to choose between fetching, rebinding a recreated view and resending a cancelled
 * call.
 */
package app.ordersell;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.adapter3.DateListAdapter;
import app.model.Order;
import app.session.AppPrefs;
import app.util2.AppUtils;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

/**
 * Shows shipment tracking for the order id from the hosting activity's intent, and loads it once
 * per fragment instance, sending it again only when a stop cancelled it before it loaded.
 */
public class SellOrderTrackFragment extends Fragment {
    public static final String TAG = SellOrderTrackFragment.class.getSimpleName();

    public View rootView;
    public TrackViews views;
    /**
     * Stays null until loadTrack first runs, which happens only when the device is online and the
     * user is logged in, so onStart and onStop both check for null.
     */
    public StringRequest trackRequest;
    public AppPrefs session;
    /**
     * True until the first onCreateView clears it, and true again after onDestroy. While it is
     * false, a recreated view binds from order instead of fetching.
     */
    public Boolean firstLoad = true;

    public String orderId;
    public Order order;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_sell_track, container, false);
        views = new TrackViews(rootView, getActivity());
        rootView.setTag(views);

        orderId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_order_id");
        session = new AppPrefs(getContext());
        views.toolbarTitle.setText(getString(R.string.order_track_title));

        // firstLoad is cleared before the network and login checks, so a first view created
        // offline or logged out is not fetched on a later view creation. With no request sent,
        // onStart has nothing to resend either.
        if (firstLoad) {
            firstLoad = false;
            if (AppUtils.isNetworkConnected(getActivity())) {
                if (session.isLoggedIn()) {
                    loadTrack();
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        } else if (order != null) {
            // A view recreated after a successful load binds from the stored order without a
            // network call; if order is still null, the new view stays empty.
            bindTrack(this);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        firstLoad = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resends when the last request was cancelled and no order has arrived. onStop marks even
        // a finished request as cancelled, so the order check is what keeps a loaded track from
        // being fetched again. After a failed lookup, the next stop and start sends it again.
        if (trackRequest != null && trackRequest.isCanceled() && order == null) {
            loadTrack();
        }
    }

    void loadTrack() {
        trackRequest = new SellViewTrackRequest(
                this,
                Request.Method.POST,
                "https://www.appbuilder.example/api/v3/ordersell/view_track.php",
                new SellViewTrackListener(this),
                new SellViewTrackErrorListener(this)
        );
        AppController.getInstance().addRequest(trackRequest, "sell_view_track");
    }

    @Override
    public void onStop() {
        // Cancelling keeps a late reply from binding into a stopped fragment. onStart sends it
        // again if no order has loaded yet.
        if (trackRequest != null) {
            trackRequest.cancel();
        }
        super.onStop();
    }

    public static class TrackViews {
        public final TextView toolbarTitle;
        public final TextView expeditionText;
        public final TextView expeditionTypeText;
        public final TextView waybillText;
        public final ListView trackList;

        public TrackViews(View root, Activity activity) {
            // The toolbar title lives in the hosting activity, not in the fragment layout
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            expeditionText = root.findViewById(R.id.expedition_text);
            expeditionTypeText = root.findViewById(R.id.expedition_type_text);
            waybillText = root.findViewById(R.id.waybill_text);
            trackList = root.findViewById(R.id.track_list);
        }
    }

    /**
     * Needs views and order to be non-null. The date list shows order.tracks through
     * DateListAdapter with the list_order_sell_track row layout, replacing any earlier adapter.
     */
    public static void bindTrack(SellOrderTrackFragment fragment) {
        fragment.views.expeditionText.setText(fragment.order.expedition);
        fragment.views.expeditionTypeText.setText(fragment.order.service);
        fragment.views.waybillText.setText(fragment.order.waybill);

        DateListAdapter adapter = new DateListAdapter(fragment.getContext(), R.layout.list_order_sell_track, fragment.order.tracks);
        fragment.views.trackList.setAdapter(adapter);
    }
}

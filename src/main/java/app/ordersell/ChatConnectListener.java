package app.ordersell;

import org.json.JSONException;
import org.json.JSONObject;

import app.request.LocationTrackingActivity;
import io.socket.emitter.Emitter;

/**
 * On connect, subscribes with the order's room and user, then enables location in the tracking
 * activity.
 */
public class ChatConnectListener implements Emitter.Listener {
    public final OrderSellDetailFragment fragment;

    public ChatConnectListener(OrderSellDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object... args) {
        // Cleared first, so if parsing fails subscribe is sent with null and not an earlier
        // payload.
        fragment.orderJson = null;

        try {
            fragment.orderJson = new JSONObject()
                    .put("roomName", "" + fragment.orderDetail.uniqueId + fragment.orderDetail.driverAssigned)
                    .put("userName", fragment.bluetoothPrefs.getBearerToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fragment.orderDetailHolder.emit("subscribe", fragment.orderJson);

        if (fragment.getActivity() instanceof LocationTrackingActivity && fragment.getActivity() != null)
        {
            ((LocationTrackingActivity) fragment.getActivity()).locationEnabled = true;
        }
    }
}

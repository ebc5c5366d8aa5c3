/*
 * Socket connect callback for the driver-tracking socket. It builds a subscribe payload and emits
 * it. The payload's room name is the order's unique id joined with the assigned-driver value, and
 * its user name is the session bearer token. It then turns on location in the host when that host
 * is a tracking activity.
 */
package app.ordersell;

import org.json.JSONException;
import org.json.JSONObject;

import app.request.LocationTrackingActivity;
import io.socket.emitter.Emitter;

public class DriverSocketConnectListener implements Emitter.Listener {
    public final OrderSellDetailFragment fragment;

    public DriverSocketConnectListener(OrderSellDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object... args) {
        // Cleared first, so if building the JSON throws, the emit below sends null rather than an
        // earlier payload.
        fragment.subscribeJson = null;

        try {
            // The leading "" forces string joining, so an id "A1" and driver value 7 give the room
            // name "A17".
            fragment.subscribeJson = new JSONObject()
                    .put("roomName", "" + fragment.orderDetail.uniqueId + fragment.orderDetail.driverAssigned)
                    .put("userName", fragment.session.getBearerToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fragment.driverSocket.emit("subscribe", fragment.subscribeJson);

        if (fragment.getActivity() instanceof LocationTrackingActivity && fragment.getActivity() != null)
        {
            ((LocationTrackingActivity) fragment.getActivity()).locationEnabled = true;
        }
    }
}

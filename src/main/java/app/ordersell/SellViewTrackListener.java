/*
 * Parses the track reply. When error is false and an order is present, it stores the order on the
 * fragment and binds the tracking views. When error is true, it shows error_msg in a toast.
 */
package app.ordersell;

import android.widget.Toast;

import app.model.Order;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SellViewTrackListener implements Response.Listener<String> {
    public final SellOrderTrackFragment fragment;

    public SellViewTrackListener(SellOrderTrackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        String.format("[%s][%s] %s", "sell_view_track", "RESPONSE", response);
        try {
            JSONObject json = new JSONObject(response);
            boolean error = json.getBoolean("error");
            if (!error) {
                if (!json.isNull("order")) {
                    JSONObject orderObj = json.getJSONObject("order");
                    fragment.order = new Order(orderObj, 5);
                    // Storing the order here is what lets later view recreations rebind from it
                    // instead of fetching.
                    SellOrderTrackFragment.bindTrack(fragment);
                }
            } else {
                String errorMsg = json.getString("error_msg");
                String.format("[%s][%s] %s", "sell_view_track", "ERROR", errorMsg);
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged and order stays null, so onStart may send the lookup
            // again after a stop.
            e.printStackTrace();
        }
    }
}

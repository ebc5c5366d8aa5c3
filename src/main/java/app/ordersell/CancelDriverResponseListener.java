/*
 * Parses the server's reply to the cancel-driver request on the order detail screen. On success
 * with a non-null order object, it rebuilds the fragment's order and rebinds the detail views.
 * When the server reports an error, it shows a toast with the server's message.
 */
package app.ordersell;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.Order;

public class CancelDriverResponseListener implements Response.Listener<String> {

    public final OrderSellDetailFragment fragment;

    public CancelDriverResponseListener(OrderSellDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {

        String.format("[%s][%s] %s", "cancel_driver", "RESPONSE", response);

        try {
            JSONObject jsonResponse = new JSONObject(response);
            boolean error = jsonResponse.getBoolean("error");
            if (!error) {
                if (!jsonResponse.isNull("order")) {
                    JSONObject orderDetailJSON = jsonResponse.getJSONObject("order");
                    // The previous orderDetail is replaced, so bindOrderDetail renders the order
                    // exactly as the server returned it after the cancellation.
                    fragment.orderDetail = new Order(orderDetailJSON, 4);
                    fragment.bindOrderDetail();
                }
            }
            else {
                String errorMsg = jsonResponse.getString("error_msg");
                String.format("[%s][%s] %s", "cancel_driver", "ERROR", errorMsg);
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }

            // The button is re-enabled on every parsed reply, whether it succeeded or failed, and
            // again in the catch below when the JSON is malformed or a key is missing, so a bad
            // reply does not leave it disabled.
            fragment.orderViews.cancelDriverButton.setEnabled(true);
        }
        catch (JSONException e) {
            e.printStackTrace();
            fragment.orderViews.cancelDriverButton.setEnabled(true);
        }
    }

}

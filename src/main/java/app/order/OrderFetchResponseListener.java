/*
 * Applies the receive reply to the order detail screen. A successful reply with a non-null order
 * replaces fragment.order and redraws through OrderDetailFragment.updateUi, while a flagged reply
 * toasts the server's error_msg.
 */
package app.order;

import com.android.volley.Response;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.Order;

/**
 * Handles the order fetch reply. The receive button is re-enabled only when the reply carries
 * the error flag or cannot be parsed.
 */
public class OrderFetchResponseListener implements Response.Listener {
    public final OrderDetailFragment fragment;

    public OrderFetchResponseListener(OrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String output = (String) response;
        String.format("[%s][%s] %s", "receive", "RESPONSE", output);
        try {
            JSONObject jsonObject = new JSONObject(output);
            boolean error = jsonObject.getBoolean("error");
            if (!error) {
                // A success reply whose order is missing or null leaves the screen and the button
                // as they are.
                if (!jsonObject.isNull("order")) {
                    JSONObject jsorder = jsonObject.getJSONObject("order");
                    // updateUi receives only the fragment, so the new order is stored on it first.
                    fragment.order = new Order(jsorder, 4);
                    OrderDetailFragment.updateUi(fragment);
                }
            } else {
                String errorMsg = jsonObject.getString("error_msg");
                String.format("[%s][%s] %s", "receive", "ERROR", errorMsg);
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                fragment.buttonHolder.receiveButton.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            fragment.buttonHolder.receiveButton.setEnabled(true);
        }
    }
}

/*
 * Reads the reply to the order detail screen's request. On success it rebuilds the fragment's
 * order from the returned order object and rebinds the screen; on a server error it shows the
 * message in a toast. Every path turns the done button back on, including bad JSON.
 */
package app.ordersell;

import android.widget.Toast;

import app.model.Order;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DoneDriverResponseListener implements Response.Listener<String> {
    public final OrderSellDetailFragment fragment;

    public DoneDriverResponseListener(OrderSellDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        String.format("[%s][%s] %s", "done_driver", "RESPONSE", response);
        try {
            JSONObject json = new JSONObject(response);
            // A missing or non-boolean error key throws JSONException, which lands in the catch
            // below.
            if (!json.getBoolean("error")) {
                // If a successful reply has no order, the screen is left as it is.
                if (!json.isNull("order")) {
                    final JSONObject orderJson = json.getJSONObject("order");
                    fragment.orderDetail = new Order(orderJson, 4);
                    fragment.bindOrderDetail();
                }
            } else {
                final String errMsg = json.getString("error_msg");
                String.format("[%s][%s] %s", "done_driver", "ERROR", errMsg);
                Toast.makeText(fragment.getContext(), errMsg, Toast.LENGTH_SHORT).show();
            }
            fragment.toolbarViews.doneButton.setEnabled(true);
        } catch (JSONException e) {
            e.printStackTrace();
            fragment.toolbarViews.doneButton.setEnabled(true);
        }
    }
}

/*
 * Handles the server reply to the receive request of the sell order detail. The reply text is
 * parsed as JSON: when its error flag is set, the server's error_msg is shown and reload is
 * re-enabled; otherwise a non-null order is rebuilt into fragment.orderDetail and bound to the
 * screen.
 */
package app.ordersell;

import com.android.volley.Response;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.Order;

public class SellReceiveResponseListener implements Response.Listener {
    public final OrderSellDetailFragment fragment;

    public SellReceiveResponseListener(OrderSellDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {

        String res = (String) response;

        String.format("[%s][%s] %s", "receive", "RESPONSE", res);

        try {
            JSONObject responseObject = new JSONObject(res);

            boolean error = responseObject.getBoolean("error");

            if (error) {
                String errorMsg = responseObject.getString("error_msg");

                String.format("[%s][%s] %s", "receive", "ERROR", errorMsg);

                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                fragment.toolbarViews.reloadButton.setEnabled(true);
            } else {
                // An order that is absent or JSON null leaves the current detail and views as they
                // are.
                if (! responseObject.isNull("order")) {
                    JSONObject orderObject = responseObject.getJSONObject("order");
                    fragment.orderDetail = new Order(orderObject, 4);

                    fragment.bindOrderDetail();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // A reply that is not JSON, or lacks error or error_msg, ends here, and reload is
            // re-enabled so the user can try again.
            fragment.toolbarViews.reloadButton.setEnabled(true);
        }
    }
}

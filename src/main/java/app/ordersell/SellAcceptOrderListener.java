/*
 * Processes the accept-order reply. A success that holds an order object replaces the detail
 * fragment's order and rebinds the screen. A server error shows error_msg in a toast.
 */
package app.ordersell;

import android.widget.Toast;

import app.model.Order;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SellAcceptOrderListener implements Response.Listener<String> {
    public final OrderSellDetailFragment detail;

    public SellAcceptOrderListener(OrderSellDetailFragment detail) {
        this.detail = detail;
    }

    @Override
    public void onResponse(String response) {
        String.format("[%s][%s] %s", "sell_accept_order", "RESPONSE", response);
        try {
            JSONObject json = new JSONObject(response);
            boolean error = json.getBoolean("error");
            if (!error) {
                // If the order is null or absent, the success is silent: neither the order nor the
                // view changes.
                if (!json.isNull("order")) {
                    JSONObject orderDetail = json.getJSONObject("order");
                    detail.orderDetail = new Order(orderDetail, 6);
                    detail.bindOrderDetail();
                }
            } else {
                String errorMsg = json.getString("error_msg");
                String.format("[%s][%s] %s", "sell_accept_order", "ERROR", errorMsg);
                Toast.makeText(detail.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
            // The action button is re-enabled after both success and server error, and again in
            // the catch for malformed JSON. SellConfirmPaymentListener restores the same button.
            detail.toolbarViews.actionButton.setEnabled(true);
        } catch (JSONException e) {
            e.printStackTrace();
            detail.toolbarViews.actionButton.setEnabled(true);
        }
    }
}

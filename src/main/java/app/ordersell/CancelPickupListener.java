/*
 * Handles the cancel-pickup reply. If the reply succeeds and holds an order object, the detail
 * fragment's order is rebuilt from it and the view is rebound. If the server reports an error, its
 * error_msg is shown in a toast.
 */
package app.ordersell;

import android.widget.Toast;

import app.model.Order;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelPickupListener implements Response.Listener<String> {
    public final OrderSellDetailFragment detail;

    public CancelPickupListener(OrderSellDetailFragment detail) {
        this.detail = detail;
    }

    @Override
    public void onResponse(String response) {
        String.format("[%s][%s] %s", "cancel_pickup", "RESPONSE", response);
        try {
            JSONObject json = new JSONObject(response);
            boolean error = json.getBoolean("error");
            if (!error) {
                // A successful reply whose order is null or missing leaves the current order and
                // the view as they are.
                if (!json.isNull("order")) {
                    JSONObject orderDetail = json.getJSONObject("order");
                    detail.orderDetail = new Order(orderDetail, 6);
                    detail.bindOrderDetail();
                }
            } else {
                String errorMsg = json.getString("error_msg");
                String.format("[%s][%s] %s", "cancel_pickup", "ERROR", errorMsg);
                Toast.makeText(detail.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
            // The cancel pickup button is re-enabled on the success path, the server-error path
            // and the JSON-failure path in the catch below.
            detail.toolbarViews.cancelPickupButton.setEnabled(true);
        } catch (JSONException e) {
            e.printStackTrace();
            detail.toolbarViews.cancelPickupButton.setEnabled(true);
        }
    }
}

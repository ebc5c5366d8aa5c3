/*
 * When the cancel-pickup request fails at the network or HTTP level, this re-enables the detail
 * fragment's cancel pickup button; no message is shown and the order is left unchanged.
 */
package app.ordersell;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class CancelPickupErrorListener implements Response.ErrorListener {
    public final OrderSellDetailFragment detail;

    public CancelPickupErrorListener(OrderSellDetailFragment detail) {
        this.detail = detail;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "cancel_pickup", "ERROR", error.getMessage());
        detail.toolbarViews.cancelPickupButton.setEnabled(true);
    }
}

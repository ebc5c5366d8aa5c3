/*
 * When the accept-order call fails at the network or HTTP level, re-enables the detail toolbar's
 * action button; no toast is shown and the order is left unchanged.
 */
package app.ordersell;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SellAcceptOrderErrorListener implements Response.ErrorListener {
    public final OrderSellDetailFragment detail;

    public SellAcceptOrderErrorListener(OrderSellDetailFragment detail) {
        this.detail = detail;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "sell_accept_order", "ERROR", error.getMessage());
        detail.toolbarViews.actionButton.setEnabled(true);
    }
}

/*
 * When the reject call fails at the network or HTTP level, re-enables the reject button; no
 * message is shown and the fragment stays open.
 */
package app.ordersell;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class RejectErrorListener implements Response.ErrorListener {
    public final OrderSellRejectFragment order;

    public RejectErrorListener(OrderSellRejectFragment order) {
        this.order = order;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "order_sell_reject", "ERROR", error.getMessage());
        order.views.rejectButton.setEnabled(true);
    }
}

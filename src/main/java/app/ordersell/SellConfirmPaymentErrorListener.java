/*
 * When the confirm-payment request fails, only re-enables the detail toolbar's action button, the
 * same button the accept-order listeners restore; no message is shown.
 */
package app.ordersell;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SellConfirmPaymentErrorListener implements Response.ErrorListener {
    public final OrderSellDetailFragment detail;

    public SellConfirmPaymentErrorListener(OrderSellDetailFragment detail) {
        this.detail = detail;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "sell_confirm_payment_order", "ERROR", error.getMessage());
        detail.toolbarViews.actionButton.setEnabled(true);
    }
}

package app.ordersell;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PaymentDetailErrorListener implements Response.ErrorListener {

    public PaymentDetailErrorListener(OrderSellPaymentFragment fragment) {}

    /**
     * The failure is not shown to the user, and the payment views keep their previous content.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "view_order_sell_detail_payment", "ERROR", error.getMessage());
    }

}

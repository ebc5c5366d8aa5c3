package app.ordersell;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util2.AppUtils;

public class PaymentDetailErrorListener implements Response.ErrorListener {
    public final OrderSellPaymentFragment fragment;

    public PaymentDetailErrorListener(OrderSellPaymentFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The server's message, if any, is shown to the user, and the payment views keep their previous content.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("view_order_sell_detail_payment", String.format("[%s][%s] %s", "view_order_sell_detail_payment", "ERROR", error.getMessage()), error);
        AppUtils.showVolleyError(fragment.getContext(), error, "view_order_sell_detail_payment");
    }

}

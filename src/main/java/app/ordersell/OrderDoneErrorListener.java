/*
 * Handles a failed request from the sell-done screen by turning its done button back on, so the
 * request can be tried again.
 */
package app.ordersell;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class OrderDoneErrorListener implements Response.ErrorListener {
    public final SellDoneFragment fragment;

    public OrderDoneErrorListener(SellDoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "order_sell_done", "ERROR", error.getMessage());
        fragment.views.doneButton.setEnabled(true);
    }
}

/*
 * Volley error callback for the order-detail receive request; it re-enables the toolbar's reload
 * button so the user can ask again after the failure.
 */
package app.ordersell;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SellReceiveErrorListener implements Response.ErrorListener {
    public final OrderSellDetailFragment fragment;

    public SellReceiveErrorListener(OrderSellDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "receive", "ERROR", error.getMessage());

        fragment.toolbarViews.reloadButton.setEnabled(true);
    }
}

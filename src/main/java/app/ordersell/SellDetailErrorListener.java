/*
 * Volley error callback for the sell-detail request; it formats a tagged message from the error
 * and changes no fragment state.
 */
package app.ordersell;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SellDetailErrorListener implements Response.ErrorListener {

    public SellDetailErrorListener(OrderSellDetailFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "sell_view_detail", "ERROR", error.getMessage());
    }
}

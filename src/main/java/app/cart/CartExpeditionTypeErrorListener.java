/*
 * Volley error callback for the expedition-type request: it formats the error message into a
 * tagged string and changes no fragment state.
 */
package app.cart;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class CartExpeditionTypeErrorListener implements Response.ErrorListener {
    public CartExpeditionTypeErrorListener(CartFragment cartFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "view_expedition_type", "ERROR", error.getMessage());
    }
}

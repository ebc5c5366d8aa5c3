/*
 * Volley error callback for the cart view request. It only formats a log line from the error
 * message, so the user sees no toast and nothing on the cart screen changes.
 */
package app.cart;

import com.android.volley.VolleyError;

import com.android.volley.Response;

public class CartErrorListener implements Response.ErrorListener {

    public CartErrorListener(CartFragment cartFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String logText = String.format("[%s][%s] %s", "view_cart", "ERROR", error.getMessage());
    }
}

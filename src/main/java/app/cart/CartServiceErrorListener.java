package app.cart;

import com.android.volley.VolleyError;

import com.android.volley.Response;

/**
 * Network failures only format a log line. The user sees no message and the fragment is not
 * touched.
 */
public class CartServiceErrorListener implements Response.ErrorListener {

    public CartServiceErrorListener(CartServiceVariantFragment cartServiceFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String logText = String.format("[%s][%s] %s", "view_cart_app", "ERROR", error.getMessage());
    }
}

package app.cart;

import com.android.volley.VolleyError;

import app.response.ApiResponse;

/**
 * Only formats a log line. No message is shown and the fragment is not touched.
 */
public class CartErrorListener implements ApiResponse.ErrorListener {

    public CartErrorListener(CartFragment cartFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String logText = String.format("[%s][%s] %s", "view_cart", "ERROR", error.getMessage());
    }
}

/*
 * Receives Volley failures for cart deletes; it keeps no adapter reference and leaves the list
 * unchanged.
 */
package app.cart2;

import com.android.volley.VolleyError;

import com.android.volley.Response;

public class DeleteErrorListener implements Response.ErrorListener {

    public DeleteErrorListener(CartItemAdapter adapter) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "delete_cart", "ERROR", error.getMessage());
    }
}

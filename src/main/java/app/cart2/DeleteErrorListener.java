package app.cart2;

import com.android.volley.VolleyError;

import r2.l_2;

/**
 * Failures reach no toast, and the removed item is not put back.
 */
public class DeleteErrorListener implements l_2.a_2 {

    public DeleteErrorListener(CartItemAdapter adapter) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String TAG = CartItemAdapter.TAG;
        String.format("[%s][%s] %s", "delete_cart", "ERROR", error.getMessage());
    }
}

/*
 * Handles a failed add-to-cart call by turning the product screen's add-to-cart button back on, so
 * the user can press it again.
 */
package app.itemview;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class AddCartErrorListener implements Response.ErrorListener {
    public final ProductViewFragment fragment;

    public AddCartErrorListener(ProductViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "add_cart", "ERROR", error.getMessage());
        fragment.holder.addCartButton.setEnabled(true);
    }
}

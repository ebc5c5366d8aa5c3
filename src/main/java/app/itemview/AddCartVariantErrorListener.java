package app.itemview;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Failure handler for the add-to-cart request; the user is shown nothing.
 */
public class AddCartVariantErrorListener implements Response.ErrorListener {

    public AddCartVariantErrorListener(ProductViewFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String TAG_REQUEST = "add_cart_variant";
        String.format("[%s][%s] %s", TAG_REQUEST, "ERROR", error.getMessage());
    }
}

package category;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ProductsErrorListener implements Response.ErrorListener {

    public final ProductFragment fragment;

    public ProductsErrorListener(final ProductFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A failed request hides the loading view and keeps the products already shown.
     */
    @Override
    public void onErrorResponse(final VolleyError error) {
        final String logMessage = String.format("[%s][%s] %s",
                ProductsRequest.TAG, "ERROR", error.getMessage());
        ProductFragment.updateLoadMoreVisibility(fragment);
    }
}

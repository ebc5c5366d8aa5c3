/*
 * On a failed product-variant create request, formats an error line from the Volley message and
 * re-enables VariantDialog's save button so another attempt can be made.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class VariantCreateErrorListener implements Response.ErrorListener {
    public final VariantDialog fragment;

    public VariantCreateErrorListener(VariantDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "my_list_product_variant_create", "ERROR", error.getMessage());
        fragment.variantViews.saveButton.setEnabled(true);
    }
}

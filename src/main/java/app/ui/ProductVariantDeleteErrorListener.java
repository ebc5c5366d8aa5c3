/*
 * Handles a failed product variant delete by building a log-style string from the error message.
 * It takes no other action, and the owner dialog passed in isn't kept.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ProductVariantDeleteErrorListener implements Response.ErrorListener {
    public ProductVariantDeleteErrorListener(VariantUpdateDialog owner){
    }
    @Override
    public void onErrorResponse(VolleyError e) {
        String errorMessage = e.getMessage();
        String.format("[%s][%s] %s", "my_list_product_variant_delete", "ERROR", errorMessage);
    }
}

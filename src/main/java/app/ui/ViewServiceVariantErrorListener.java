/*
 * Volley error callback for a ServiceVariantSheet request: on any error, with or without a server
 * response, it disables the sheet's buy button.
 */
package app.ui;

import com.android.volley.Response;
import androidx.annotation.NonNull;

import com.android.volley.VolleyError;

public class ViewServiceVariantErrorListener implements Response.ErrorListener {
    public final ServiceVariantSheet owner;

    public ViewServiceVariantErrorListener(@NonNull ServiceVariantSheet owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.views.buyButton.setEnabled(false);

        String message = String.format("[%s][%s] %s", "view_item_service_variant", "ERROR", error.getMessage());
    }
}

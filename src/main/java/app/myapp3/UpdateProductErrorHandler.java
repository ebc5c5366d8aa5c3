package app.myapp3;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error handler for saving an invoice product. The menu item is enabled again so the user can retry.
 */
public class UpdateProductErrorHandler implements Response.ErrorListener {
    public final MenuItem menuItem;

    public UpdateProductErrorHandler(InvoiceProductFormFragment2 fragment, MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "update_invoice_product", "ERROR", error.getMessage());
        menuItem.setEnabled(true);
    }
}

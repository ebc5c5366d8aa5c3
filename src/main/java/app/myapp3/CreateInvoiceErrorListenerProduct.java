package app.myapp3;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error handler for adding an invoice product. The menu item is enabled again so the user can retry.
 */
public class CreateInvoiceErrorListenerProduct implements Response.ErrorListener {
    public final MenuItem menuItem;

    public CreateInvoiceErrorListenerProduct(InvoiceProductFormFragment fragment, MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "create_invoice_product", "ERROR", error.getMessage());
        menuItem.setEnabled(true);
    }
}

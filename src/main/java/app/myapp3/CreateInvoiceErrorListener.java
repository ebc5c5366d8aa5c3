/*
 * Handles a failed invoice product creation. It first re-enables the menu item. Then, if the error
 * carries a response body, it parses the body as JSON and toasts the body's message field when
 * that field is present and not null.
 */
package app.myapp3;

import com.android.volley.Response;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateInvoiceErrorListener implements Response.ErrorListener {

    public final InvoiceProductFormFragment fragment;
    public final MenuItem menuItem;

    public CreateInvoiceErrorListener(InvoiceProductFormFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String message;

        // Runs before any parsing, so the item becomes usable again even when there is no body or
        // the body is not JSON.
        menuItem.setEnabled(true);

        if (error.networkResponse != null) {
            if (error.networkResponse.data != null) {
                // Bytes are decoded with the platform default charset. An error with no network
                // response or no data shows no toast.
                String responseBody = new String(error.networkResponse.data);

                try {
                    JSONObject jsonObject = new JSONObject(responseBody);

                    if (!jsonObject.isNull("message")) {
                        message = jsonObject.getString("message");

                        String.format("[%s][%s] %s", "create_invoice_product", "ERROR", message);

                        Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

/*
 * Handles a failed invoice delete by re-enabling the menu item that started it. When the error
 * carries a response body, it shows that body's message field as a toast.
 */
package app.myapp3;

import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

public class DeleteInvoiceErrorListener implements Response.ErrorListener {

    public final InvoiceUpdateFragment owner;
    public final MenuItem item;

    public DeleteInvoiceErrorListener(InvoiceUpdateFragment owner, MenuItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // This runs before any parsing, so the item is usable again even when the body is absent
        // or is not JSON.
        item.setEnabled(true);
        NetworkResponse networkResponse = error.networkResponse;
        if (networkResponse != null && networkResponse.data != null) {
            // The body bytes are decoded with the platform default charset.
            String json = new String(networkResponse.data);
            try {
                JSONObject result = new JSONObject(json);
                // isNull is true for a missing key as well as for a JSON null, so neither case
                // shows a toast.
                if (!result.isNull("message")) {
                    String message = result.getString("message");
                    String.format("[%s][%s] %s", "delete_invoice", "ERROR", message);
                    Toast.makeText(owner.context, message, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

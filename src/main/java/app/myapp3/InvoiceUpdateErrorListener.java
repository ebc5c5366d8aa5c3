/*
 * Handles a failed invoice update. It re-enables the menu item that was passed in, then shows the
 * server's JSON "message" as a long toast when the error carries a response body.
 */
package app.myapp3;

import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceUpdateErrorListener implements Response.ErrorListener {

    public final InvoiceUpdateFragment fragment;
    /**
     * Re-enabled first, before any parsing, so the item is usable again even when there is no
     * response or the body is not JSON.
     */
    public final MenuItem menuItem;

    public InvoiceUpdateErrorListener(InvoiceUpdateFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Do something when error occurred
        this.menuItem.setEnabled(true);
        // Errors with no network response, such as a lost connection, end here with only the menu
        // item re-enabled.
        if (error.networkResponse!=null && error.networkResponse.data!=null) {
            String errorResponse = new String(error.networkResponse.data);

            // Print error message
            try {
                JSONObject root = new JSONObject(errorResponse);
                // A missing or null message shows no toast. A body that is not JSON only prints a
                // stack trace.
                if (!root.isNull("message")) {
                    errorResponse = root.getString("message");
                    String message = String.format("[%s][%s] %s", "update_invoice", "ERROR", errorResponse);
                    Toast.makeText(this.fragment.getContext(), errorResponse, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                // Print stack trace
                e.printStackTrace();
            }
        }
    }
}

/*
 * Handles a failed invoice load. When the error carries a body, it parses the body as JSON and
 * shows its message in a long toast. A missing body, a null message or a body that isn't JSON
 * shows no toast; a parse error only prints the stack trace.
 */
package app.myapp3;

import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewInvoiceErrorListener implements Response.ErrorListener {
    public final InvoiceUpdateFragment fragment;

    public ViewInvoiceErrorListener(InvoiceUpdateFragment f) { this.fragment = f; }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse r = error.networkResponse;
        // Errors without a response, such as a timeout, leave the screen unchanged.
        if (r == null || r.data == null) return;
        String body = new String(r.data);
        try {
            JSONObject json = new JSONObject(body);
            if (!json.isNull("message")) {
                String errorMessage = json.getString("message");
                String.format("[%s][%s] %s", "view_invoice", "ERROR", errorMessage);
                Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

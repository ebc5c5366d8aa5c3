/*
 * Parses the view-invoice reply. On success with a non-null "data" object, it stores that object
 * as the fragment's InvoiceSummary and binds it to the screen.
 */
package app.myapp3;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.InvoiceSummary;

public class InvoiceViewResponseListener implements Response.Listener {

    public final MyAppInvoiceFragment fragment;

    public InvoiceViewResponseListener(MyAppInvoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String jsonResponse = (String) response;
        String message = String.format("[%s][%s] %s", "view_invoice", "RESPONSE", jsonResponse);

        try {
            JSONObject root = new JSONObject(jsonResponse);
            // A missing "success" key or a body that is not JSON throws JSONException, and the
            // handler only prints the stack trace.
            if (root.getBoolean("success")) {
                if (!root.isNull("data")) {
                    // Get the data
                    JSONObject data = root.getJSONObject("data");
                    // Assigned before bindSummary is called with the fragment. A reply with
                    // success but null "data" leaves the previous summary and screen untouched.
                    this.fragment.invoiceSummary = new InvoiceSummary(data, 0);
                    MyAppInvoiceFragment.bindSummary(this.fragment);
                }
            }
        } catch (JSONException e) {
            // Print stack trace
            e.printStackTrace();
        }
    }
}

/*
 * Volley error listener for the invoice product update screen: when the error carries a response
 * body, it is parsed as JSON and a non-null message field is shown as a long toast.
 */
package app.myapp3;

import com.android.volley.Response;
import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceProductErrorListener implements Response.ErrorListener {

    public final InvoiceProductUpdateFragment fragment;

    public InvoiceProductErrorListener(final InvoiceProductUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        // Timeouts and connection failures come without a networkResponse, so nothing is shown for
        // them.
        if (error.networkResponse != null && error.networkResponse.data != null) {
            String errorOutput = new String(error.networkResponse.data);
            JSONObject json;
            try {
                json = new JSONObject(errorOutput);
                // retrieve error message
                if (!json.isNull("message")) {
                    errorOutput = json.getString("message");
                    String.format("[%s][%s] %s",
                            "view_invoice_product", "ERROR", errorOutput);
                    Toast.makeText(fragment.getContext(), errorOutput, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                // A body that is not valid JSON lands here; only the stack trace is printed and no
                // toast appears.
                e.printStackTrace();
            }
        }
    }
}

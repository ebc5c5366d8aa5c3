/*
 * Shows the server's "message" text as a long toast when sending an invoice notification fails
 * with a JSON error body. Unlike the template error listener it has no progress to dismiss, so
 * errors without a body leave the screen unchanged.
 */
package app.myapp3;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceSendErrorListener implements Response.ErrorListener {
    public final MyAppInvoiceFragment fragment;

    public InvoiceSendErrorListener(MyAppInvoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse errorRespons = error.networkResponse;
        // No network response or no body means a timeout or connection failure; nothing is shown
        // then.
        if (errorRespons != null && errorRespons.data != null) {
            String jsonStr = new String(errorRespons.data);

            try {
                JSONObject errorObject = new JSONObject(jsonStr);

                // Covers both a missing "message" key and an explicit JSON null.
                if (!errorObject.isNull("message")) {
                    String message = errorObject.getString("message");

                    Object[] args = {"invoice_send_notification", "ERROR", message};
                    String messageLog = String.format("[%s][%s] %s", args);

                    Toast.makeText(this.fragment.getContext(), message, Toast.LENGTH_LONG).show();
                }

            } catch (JSONException e) {
                // A non-JSON body, such as an HTML error page, ends here and the user sees
                // nothing.
                e.printStackTrace();
            }
        }

    }
}

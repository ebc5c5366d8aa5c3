package app.myapp3;

import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Error listener for sending an invoice notification. It shows the server's message when the body
 * is JSON with a message key.
 */
public class InvoiceSendErrorListener implements r2.l_2.a_2 {
    public final MyAppInvoiceFragment fragment;

    public InvoiceSendErrorListener(MyAppInvoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Errors without a response body, and bodies without a message key, show nothing. There is
        // no progress dismissal here.
        r2.i_2 errorRespons = error.n;
        if (errorRespons != null && errorRespons.b != null) {
            String jsonStr = new String(errorRespons.b);

            try {
                JSONObject errorObject = new JSONObject(jsonStr);

                if (!errorObject.isNull("message")) {
                    String message = errorObject.getString("message");

                    Object[] args = {"invoice_send_notification", "ERROR", message};
                    String messageLog = String.format("[%s][%s] %s", args);

                    Toast.makeText(this.fragment.getContext(), message, Toast.LENGTH_LONG).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}

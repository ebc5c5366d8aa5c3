/*
 * Turns a failed duplicate-invoice request into a message for the user. When the error carries a
 * response body, it parses the body as JSON and shows its "message" field as a long toast in the
 * invoice fragment's context.
 */
package app.myapp3;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class DuplicateInvoiceErrorListener implements Response.ErrorListener {
    public final MyAppInvoiceFragment fragment;

    public DuplicateInvoiceErrorListener(MyAppInvoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Errors raised before any response arrives carry no body, so nothing is shown for them.
        if (error.networkResponse != null && error.networkResponse.data != null) {
            // Decodes the body bytes with the platform default charset.
            String errorRes = new String(error.networkResponse.data);

            try {
                JSONObject jsonObject = new JSONObject(errorRes);
                // isNull is true both when the key is absent and when it holds JSON null, so
                // either case shows no toast.
                if (!jsonObject.isNull("message")) {
                    String errorMsg = jsonObject.getString("message");
                    String.format("[%s][%s] %s", "duplicate_invoice", "ERROR", errorMsg);
                    Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_LONG).show();
                }

            } catch (JSONException e) {
                // A body that isn't valid JSON only prints a stack trace, and no toast appears.
                e.printStackTrace();
            }
        }
    }
}

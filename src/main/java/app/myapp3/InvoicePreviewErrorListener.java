/*
 * Shows the server's message when an invoice preview request fails. Only failures that carry a
 * response body are examined. The body is parsed as JSON, and its message field, when present and
 * not null, is shown as a long toast.
 */
package app.myapp3;

import com.android.volley.Response;
import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoicePreviewErrorListener implements Response.ErrorListener {
    public final InvoicePreviewFragment fragment;

    public InvoicePreviewErrorListener(InvoicePreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse != null && error.networkResponse.data != null) {
            // The bytes are decoded with the platform default charset.
            String response = new String(error.networkResponse.data);
            String TAG = InvoicePreviewFragment.TAG;

            try {
                JSONObject jsonObject = new JSONObject(response);
                if (!jsonObject.isNull("message")) {
                    String message = jsonObject.getString("message");

                    String.format("[%s][%s] %s", "view_invoice", "ERROR",
                            message);
                    Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                // Failures without a body, bodies that are not JSON and bodies without a message
                // all end here or above, with nothing shown.
                e.printStackTrace();
            }
        }
    }
}

/*
 * Shows the server's "message" from a failed order request as a long toast. Errors with no
 * response body, bodies that are not JSON, and JSON without a non-null "message" show nothing.
 */
package app.myapp3;

import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentConfirmationOrderErrorListener implements Response.ErrorListener {
    public final PaymentConfirmationFragment fragment;

    public PaymentConfirmationOrderErrorListener(PaymentConfirmationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse networkResponse = error.networkResponse;

        if (networkResponse != null && networkResponse.data != null) {
            // Decoded with the platform default charset, which is UTF-8 on Android.
            String responBody = new String(networkResponse.data);

            try {
                JSONObject responObj = new JSONObject(responBody);

                if (!responObj.isNull("message")) {
                    String message = responObj.getString("message");

                    String.format("[%s][%s] %s", "view_plugin_order", "ERROR", message);

                    // The fragment must still be attached, because getContext is used for the
                    // toast.
                    Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}

/*
 * Error callback for the select_payment_method request: it shows the message field of a JSON error
 * body as a long toast. Unlike CreatePaymentErrorListener, it leaves the submit button alone.
 */
package app.membership2;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentMethodErrorListener implements Response.ErrorListener {

    public final MembershipPaymentSelectionFragment fragment;

    public PaymentMethodErrorListener(MembershipPaymentSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // networkResponse is only present when the server replied, so timeouts and connection
        // failures show no message.
        if (error.networkResponse != null && error.networkResponse.data != null) {
            String response = new String(error.networkResponse.data);
            final String requestType = "select_payment_method";

            try {
                JSONObject json = new JSONObject(response);
                if (!json.isNull("message")) {
                    String message = json.getString("message");

                    String.format("[%s][%s] %s", requestType, "ERROR", message);

                    Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                // A body that is not JSON is only logged.
                e.printStackTrace();
            }
        }
    }
}

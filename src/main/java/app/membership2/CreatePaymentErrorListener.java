/*
 * Error callback for the create_payment request: it toasts the message field of a JSON error body,
 * then re-enables the fragment's submit button.
 */
package app.membership2;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class CreatePaymentErrorListener implements Response.ErrorListener {

    public final MembershipPaymentSelectionFragment fragment;

    public CreatePaymentErrorListener(MembershipPaymentSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Volley only has a networkResponse when the server answered; timeouts and lost
        // connections skip straight to re-enabling the button.
        if (error.networkResponse != null && error.networkResponse.data != null) {
            String response = new String(error.networkResponse.data);
            final String requestType = "create_payment";

            try {
                JSONObject json = new JSONObject(response);
                if (!json.isNull("message")) {
                    String message = json.getString("message");

                    String.format("[%s][%s] %s", requestType, "ERROR", message);

                    Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Runs on every path, including unreadable bodies and a null or absent message.
        fragment.views.submitButton.setEnabled(true);
    }
}

/*
 * Handles a failed OTP verification request. The submit button is enabled again, and if the
 * failure carries a response body that parses as JSON with a non-null message field, that message
 * is shown in the validation text. Errors without a response, such as no connection, only
 * re-enable the button.
 */
package app.account;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import android.view.View;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class OtpVerifyErrorListener implements Response.ErrorListener {
    public final WithdrawalVerificationFragment fragment;

    public OtpVerifyErrorListener(WithdrawalVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Enabled first, so a retry is possible whatever happens with the body below.
        fragment.views.submitButton.setEnabled(true);

        NetworkResponse networkResponse = error.networkResponse;
        if (networkResponse != null && networkResponse.data != null) {
            // Decoded with the platform default charset; a non-JSON body is caught and only its
            // stack trace printed.
            String jsonError = new String(networkResponse.data);
            try {
                JSONObject json = new JSONObject(jsonError);
                if (!json.isNull("message")) {
                    String message = json.getString("message");
                    String.format("[%s][%s] %s", "verification_otp", "ERROR", message);

                    // The server message is shown as-is; a body without "message" leaves validateInfoText
                    // unchanged.
                    fragment.views.validateInfoText.setVisibility(View.VISIBLE);
                    fragment.views.validateInfoText.setText(message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

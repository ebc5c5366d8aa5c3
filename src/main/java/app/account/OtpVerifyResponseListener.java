/*
 * Handles the OTP verification reply: a true success flag with non-null data replaces the
 * validation layout and submit button with the success layout; any other reply leaves the form as
 * it is.
 */
package app.account;

import com.android.volley.Response;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public class OtpVerifyResponseListener implements Response.Listener {
    public final WithdrawalVerificationFragment fragment;

    public OtpVerifyResponseListener(WithdrawalVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String responseStr = (String) response;
        String.format("[%s][%s] %s", "verification_otp", "RESPONSE", responseStr);

        try {
            JSONObject json = new JSONObject(responseStr);
            boolean success = json.getBoolean("success");
            if (success && !json.isNull("data")) {
                fragment.views.successLayout.setVisibility(View.VISIBLE);
                fragment.views.successLayout.setVisibility(View.VISIBLE);
                fragment.views.validateLayout.setVisibility(View.GONE);
                fragment.views.submitButton.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs after the try block, so the button is re-enabled even on malformed JSON or an
        // unsuccessful reply.
        fragment.views.submitButton.setEnabled(true);
    }
}

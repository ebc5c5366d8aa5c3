package app.account;

import android.view.View;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class OtpVerifyErrorListener implements r2.l_2.a_2 {
    public final WithdrawalVerificationFragment fragment;

    public OtpVerifyErrorListener(WithdrawalVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Re-enabled first so it happens even when the error body is missing or not JSON.
        fragment.views.submitButton.setEnabled(true);

        r2.i_2 networkResponse = error.n;
        // When either is null, only the button is re-enabled.
        if (networkResponse != null && networkResponse.b != null) {
            // Decoded with the platform default charset.
            String jsonError = new String(networkResponse.b);
            try {
                JSONObject json = new JSONObject(jsonError);
                if (!json.isNull("message")) {
                    String message = json.getString("message");
                    String.format("[%s][%s] %s", "verification_otp", "ERROR", message);

                    // The server message is shown as-is; a body without "message" leaves errorText
                    // unchanged.
                    fragment.views.errorText.setVisibility(View.VISIBLE);
                    fragment.views.errorText.setText(message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Handles the JSON reply to the email verification request for AccountProfileFragment2 by toasting
 * the server's text. A false "error" flag toasts "message", and a true flag re-enables
 * verificationEmailLayout and toasts "error_msg".
 */
package app.account;

import com.android.volley.Response;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class EmailVerifyResponseListener implements Response.Listener {

    public final AccountProfileFragment2 fragment;

    public EmailVerifyResponseListener(AccountProfileFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String jsonResponse = (String) response;

        String.format("[%s][%s] %s", "account_verify_email", "RESPONSE", jsonResponse);

        try {
            JSONObject responseObject = new JSONObject(jsonResponse);
            // getBoolean throws when "error" is missing or not a boolean. That lands in the catch,
            // which re-enables the layout and shows no toast.
            boolean hasError = responseObject.getBoolean("error");
            if (!hasError) {
                String message = responseObject.getString("message");
                // The success path leaves verificationEmailLayout's enabled state as it is.
                Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
            } else {
                fragment.views.verificationEmailLayout.setEnabled(true);
                String errorMessage = responseObject.getString("error_msg");
                String.format("[%s][%s] %s", "account_verify_email", "ERROR", errorMessage);
                Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            fragment.views.verificationEmailLayout.setEnabled(true);
        }
    }
}

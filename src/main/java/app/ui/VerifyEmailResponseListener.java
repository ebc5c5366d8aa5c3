/*
 * Handles the reply to a guideline email verification request. A false error flag shows the server
 * message and reloads the guideline through the dialog's repository. A true flag or a body that
 * cannot be parsed re-enables the email row so the user can try again.
 */
package app.ui;

import com.android.volley.Response;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyEmailResponseListener implements Response.Listener {
    public final GuidelineDialogFragment owner;

    public VerifyEmailResponseListener(GuidelineDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object o) {
        String response = (String) o;

        String.format("[%s][%s] %s", "guideline_verify_email", "RESPONSE", response);

        try {
            JSONObject jsonResponse = new JSONObject(response);
            // getBoolean throws if error is missing or not a boolean value, which sends control to
            // the catch.
            boolean error = jsonResponse.getBoolean("error");

            if (!error) {
                String message = jsonResponse.getString("message");
                Toast.makeText(owner.getContext(), message, Toast.LENGTH_SHORT).show();
                // The email row stays disabled on success; the reload refreshes the guideline.
                owner.repository.loadGuideline();
            } else {
                // The row is re-enabled before error_msg is read, so it comes back even if that
                // field is missing.
                owner.views.emailRow.setEnabled(true);
                String errorMsg = jsonResponse.getString("error_msg");

                String.format("[%s][%s] %s", "guideline_verify_email", "ERROR", errorMsg);

                Toast.makeText(owner.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            owner.views.emailRow.setEnabled(true);
        }
    }
}

/*
 * Handles the server reply to a change-email verification. It always clears the progress and
 * re-enables the form, then reads "success" and "message". Success shows the message and closes
 * the activity with RESULT_OK. Failure shows the message and keeps the form open.
 */
package app.auth.callbacks;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.act.auth.VerifyChangeEmailActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyChangeEmailResponseListener implements Response.Listener {
    public final VerifyChangeEmailActivity activity;
    public final Button submitButton;
    public final EditText input1;
    public final EditText input2;
    public final EditText input3;
    public final EditText input4;
    public final EditText input5;

    public VerifyChangeEmailResponseListener(VerifyChangeEmailActivity activity,
                                              Button submitButton,
                                              EditText input1,
                                              EditText input2,
                                              EditText input3,
                                              EditText input4,
                                              EditText input5) {
        super();
        this.activity = activity;
        this.submitButton = submitButton;
        this.input1 = input1;
        this.input2 = input2;
        this.input3 = input3;
        this.input4 = input4;
        this.input5 = input5;
    }

    /**
     * The controls are re-enabled before parsing, so a malformed reply still leaves the form
     * usable.
     */
    @Override
    public void onResponse(Object response) {
        String strResp = (String) response;
        int code = VerifyChangeEmailActivity.DEFAULT_CODE;
        String.format("[%s][%s] %s", "verify_change_email", "RESPONSE", strResp);
        // dismiss progress bar
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        // enable button
        submitButton.setEnabled(true);
        input1.setEnabled(true);
        input2.setEnabled(true);
        input3.setEnabled(true);
        input4.setEnabled(true);
        input5.setEnabled(true);

        try {
            JSONObject jsonObj = new JSONObject(strResp);
            // Despite its name, error holds the "success" value, and true means the change was
            // accepted. A missing "success" key throws and lands in the catch.
            boolean error = jsonObj.getBoolean("success");
            if (error) {
                // verify success
                String message = jsonObj.getString("message");
                Toast.makeText(activity.getApplicationContext(),
                        message,
                        Toast.LENGTH_LONG).show();
                // The result is set before finish so the caller's onActivityResult sees RESULT_OK.
                // No data intent is attached.
                activity.setResult(Activity.RESULT_OK, null);
                activity.finish();
            } else {
                // display msg failed
                String message = jsonObj.getString("message");
                Toast.makeText(activity.getApplicationContext(),
                        message,
                        Toast.LENGTH_LONG).show();
                String.format("[%s][%s] %s", "verify_change_email", "RESPONSE", message);
            }
        } catch (JSONException e) {
            int catchCode = VerifyChangeEmailActivity.DEFAULT_CODE;
            String.format("[%s][%s] %s", "verify_change_email", "RESPONSE", e.getMessage());
        }
    }
}

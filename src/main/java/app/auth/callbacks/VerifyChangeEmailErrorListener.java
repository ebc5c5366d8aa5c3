/*
 * Handles a failed change-email verification request. It shows the server's "message" when the
 * error carries a JSON body, dismisses the progress dialog and re-enables the submit button and
 * the five inputs so the code can be entered again.
 */
package app.auth.callbacks;

import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.act.auth.VerifyChangeEmailActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyChangeEmailErrorListener implements Response.ErrorListener {
    public final VerifyChangeEmailActivity activity;
    public final Button submitButton;
    public final EditText input1;
    public final EditText input2;
    public final EditText input3;
    public final EditText input4;
    public final EditText input5;

    public VerifyChangeEmailErrorListener(VerifyChangeEmailActivity activity,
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
     * A timeout or lost connection has no networkResponse, so the toast step is skipped and only
     * the cleanup below runs.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        if (response != null && response.data != null) {
            // The bytes are decoded with the platform default charset, which is UTF-8 on Android.
            String json = new String(response.data);
            int code = VerifyChangeEmailActivity.DEFAULT_CODE;
            try {
                JSONObject jsonObject = new JSONObject(json);
                // A body that is not JSON, or that lacks "message", throws JSONException. The
                // trace is printed and no toast appears.
                String message = jsonObject.getString("message");
                Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // This cleanup runs whether or not a message was shown.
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
    }
}

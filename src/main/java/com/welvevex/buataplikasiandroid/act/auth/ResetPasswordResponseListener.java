/*
 * Handles the reset-password reply, a JSON string whose boolean "error" picks the branch. On false
 * it toasts "message" and closes ForgotAct; on true it toasts "error_msg" and re-enables the reset
 * button.
 */
package com.welvevex.buataplikasiandroid.act.auth;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class ResetPasswordResponseListener implements Response.Listener {

    public final ForgotAct activity;

    public ResetPasswordResponseListener(ForgotAct activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        // The body is taken as a String, so a response of any other type throws ClassCastException
        // here.
        String response = (String) o;
        String.format("[%s][%s] %s", "reset_password", "RESPONSE", response);
        try {
            JSONObject jObj = new JSONObject(response);
            // A missing or non-boolean "error" throws JSONException, which lands in the catch
            // below.
            boolean error = jObj.getBoolean("error");

            if (!error) {
                String msg = jObj.getString("message");
                Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                activity.finish();
            } else {
                activity.views.resetButton.setEnabled(true);
                String errorMsg = jObj.getString("error_msg");
                Toast.makeText(activity.getApplicationContext(), errorMsg, Toast.LENGTH_LONG).show();
                String.format("[%s][%s] %s", "reset_password", "RESPONSE", errorMsg);
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing key re-enables the button without any toast.
            activity.views.resetButton.setEnabled(true);
            // JSON error
            String.format("[%s][%s] %s", "reset_password", "RESPONSE", e.getMessage());
        }
    }

}

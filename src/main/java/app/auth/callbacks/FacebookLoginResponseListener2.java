/*
 * Parses the backend's reply to the Facebook login POST. On success it stores the returned token
 * in the session, leaves guest mode and continues with NetworkHelper.loginWithToken. A server
 * error shows the server's message. A malformed reply shows a retry message.
 */
package app.auth.callbacks;

import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.auth.LoginAct;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.NetworkHelper;

public class FacebookLoginResponseListener2
        implements Response.Listener {
    public final LoginAct activity;

    public FacebookLoginResponseListener2(LoginAct activity) {
        this.activity = activity;
    }

    /**
     * Progress is dismissed before parsing, so every outcome clears it, parse failures included.
     */
    @Override
    public void onResponse(Object response) {
        String strResp = (String) response;
        int code = LoginAct.ZERO_TAG;
        String.format("[%s][%s] %s", "check_facebook_login", "RESPONSE", strResp);
        // dismiss progress
        LoginAct.dismissProgress(activity);

        try {
            JSONObject jsonObj = new JSONObject(strResp);
            // A missing "error" key throws JSONException and lands in the catch. Example:
            // {"error":false,"token":"t"} saves the session and logs in, while
            // {"error":true,"error_msg":"m"} only toasts m.
            boolean error = jsonObj.getBoolean("error");
            if (!error) {
                // get token from json object and store it in the session
                String token = jsonObj.getString("token");
                // The token is saved before loginWithToken runs. activity.request is the request
                // FacebookMeGraphCallback stored on the activity.
                activity.session.saveLogin(token, jsonObj, "login_facebook");
                activity.session.setGuestMode(false);
                // do login with token
                NetworkHelper.loginWithToken(activity, activity.session, activity.request, "LoginAct", true);
            } else {
                String errorMsg = jsonObj.getString("error_msg");
                Toast.makeText(activity.getApplicationContext(),
                        errorMsg, Toast.LENGTH_LONG).show();
                String.format("[%s][%s] %s", "check_facebook_login", "RESPONSE", errorMsg);
            }
        } catch (JSONException e) {
            int catchCode = LoginAct.ZERO_TAG;
            String.format("[%s][%s] %s", "check_facebook_login", "RESPONSE", e.getMessage());
            Toast.makeText(activity.getApplicationContext(),
                    R.string.login_attempt_failed_try_again, Toast.LENGTH_LONG).show();
        }
    }
}

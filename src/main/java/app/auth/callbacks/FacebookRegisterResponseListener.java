/*
 * Handles the server's reply to a Facebook registration request. The reply text is parsed as JSON:
 * a true "error" flag shows the server's error_msg, otherwise the returned token and object are
 * saved as a login, guest mode is cleared and a token login follows. A reply that is not valid
 * JSON, or lacks a read key, shows the generic registration-failed toast.
 */
package app.auth.callbacks;

import com.android.volley.Response;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.auth.RegisterAct;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.NetworkHelper;

public class FacebookRegisterResponseListener implements Response.Listener {
    public final RegisterAct activity;

    public FacebookRegisterResponseListener(RegisterAct activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The cast assumes the request delivers a String; any other type throws ClassCastException
        // before the progress is dismissed.
        String responseStr = (String) response;
        String.format("[%s][%s] %s", "check_facebook_register", "RESPONSE", responseStr);
        // The progress indicator is dismissed before parsing, so it closes on every outcome,
        // including a parse failure.
        RegisterAct.dismissProgress(activity);
        try {
            JSONObject object = new JSONObject(responseStr);
            if (object.getBoolean("error")) {
                String error = object.getString("error_msg");
                Toast.makeText(activity.getApplicationContext(), error, Toast.LENGTH_LONG).show();
                String.format("[%s][%s] %s", "check_facebook_register", "RESPONSE", error);
            } else {
                String token = object.getString("token");
                activity.session.saveLogin(token, object, "register_facebook");
                activity.session.setGuestMode(false);
                NetworkHelper.loginWithToken(activity, activity.session, activity.request, "RegisterAct", true);
            }
        } catch (JSONException e) {
            String.format("[%s][%s] %s", "check_facebook_register", "RESPONSE", e.getMessage());
            Toast.makeText(activity.getApplicationContext(), R.string.register_attempt_failed, Toast.LENGTH_LONG).show();
        }
    }
}

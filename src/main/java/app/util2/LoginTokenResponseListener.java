/*
 * Handles a login-token response by parsing the body as JSON and storing a non-null "token" as the
 * bearer token in the app preferences. If asked, it then opens the main screen and closes the
 * current activity with RESULT_OK. A missing token or an unparsable body shows a login-failed
 * toast and returns without closing anything.
 */
package app.util2;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.main.MainAct;

import org.json.JSONException;
import org.json.JSONObject;

import app.session.AppPrefs;

public class LoginTokenResponseListener implements Response.Listener {

    public final AppPrefs prefs;
    public final boolean finishOnSuccess;
    public final Activity activity;

    public LoginTokenResponseListener(String method, AppPrefs prefs, boolean finishOnSuccess,
                                      Activity activity) {
        this.prefs = prefs;
        this.finishOnSuccess = finishOnSuccess;
        this.activity = activity;
    }

    @Override
    public void onResponse(Object object) {
        String response = (String) object;
        String.format("[%s][%s] %s", "load_bearer_token", "RESPONSE", response);

        // parse the response object
        JSONObject json;
        try {
            json = new JSONObject(response);
            // isNull is true both for an absent key and for a JSON null, so either case counts as
            // a failed login.
            if (!json.isNull("token")) {
                String token = json.getString("token");
                prefs.editor.putString("bearerToken", token);
                prefs.editor.commit();
            } else {
                Toast.makeText(activity, R.string.login_attempt_failed, Toast.LENGTH_LONG).show();
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity, R.string.login_attempt_failed, Toast.LENGTH_LONG).show();
            return;
        }

        // also close the activity
        if (finishOnSuccess) {
            // The main screen starts before finish, so the user lands there, and RESULT_OK tells a
            // caller that launched this activity for a result that the login succeeded.
            activity.startActivity(new Intent(activity, MainAct.class));
            activity.setResult(Activity.RESULT_OK, null);
            activity.finish();
        }
    }
}

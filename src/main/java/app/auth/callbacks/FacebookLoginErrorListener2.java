/*
 * Handles a failed Volley request to the Facebook login endpoint. It hides the LoginAct progress
 * and shows a short generic failure toast, and the error details never reach the user.
 */
package app.auth.callbacks;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.auth.LoginAct;

public class FacebookLoginErrorListener2
        implements Response.ErrorListener {
    public final LoginAct activity;

    public FacebookLoginErrorListener2(LoginAct activity) {
        this.activity = activity;
    }

    /**
     * Every Volley failure comes here, timeouts and HTTP errors alike. The progress shown by
     * FacebookMeGraphCallback is dismissed on this path too, not only on success.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        int code = LoginAct.ZERO_TAG;
        String.format("[%s][%s] %s", "check_facebook_login", "RESPONSE", error.getMessage());
        // dismiss progress
        LoginAct.dismissProgress(activity);
        // notify user that the process is failed
        Toast.makeText(activity,
                R.string.login_attempt_failed,
                Toast.LENGTH_SHORT).show();
    }
}

/*
 * Handles errors for the manual login POST built by LoginRequest. Every failure kind, from a
 * timeout to a server error, gets the same result, since nothing here branches on the error.
 */
package app.auth.callbacks;

import com.android.volley.Response;
import android.widget.Toast;
import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.auth.LoginAct;

public class LoginErrorListener implements Response.ErrorListener {
	public final LoginAct activity;

	public LoginErrorListener(LoginAct activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		int logging = LoginAct.ZERO_TAG;
		String.format("[%s][%s] %s", "check_login", "RESPONSE", error.getMessage());
		// Closes the dialog and tells the user the login failed.
		LoginAct.dismissProgress(activity);
		Toast.makeText(activity, R.string.login_attempt_failed, Toast.LENGTH_LONG).show();
	}
}

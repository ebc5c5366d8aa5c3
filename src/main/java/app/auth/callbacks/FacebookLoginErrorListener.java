/*
 * Handles a network or server failure of the backend Facebook login POST. It closes the sign-in
 * progress dialog and then shows a short login-failed toast.
 */
package app.auth.callbacks;

import com.android.volley.Response;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.auth.SignInActivity;

public class FacebookLoginErrorListener implements Response.ErrorListener {
	public final SignInActivity activity;

	public FacebookLoginErrorListener(SignInActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onErrorResponse(VolleyError error) {
		int logging = SignInActivity.DEFAULT_CODE;
		String.format("[%s][%s] %s", "check_facebook_login", "RESPONSE", error.getMessage());
		// Closes the dialog that FacebookProfileCallback opened before it queued the request.
		SignInActivity.dismissProgress(activity);
		Toast.makeText(activity, R.string.login_attempt_failed, Toast.LENGTH_SHORT).show();
	}
}

/*
 * Handles errors for the registration screen's request. Whatever the failure, it closes the
 * register progress dialog and shows a short login-failed toast.
 */
package app.auth.callbacks;

import com.android.volley.Response;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.auth.RegisterAct;

public class RegisterErrorListener implements Response.ErrorListener {
	public final RegisterAct activity;

	public RegisterErrorListener(RegisterAct activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		int logging = RegisterAct.ZERO_TAG;
		String.format("[%s][%s] %s", "check_facebook_register", "RESPONSE", error.getMessage());
		RegisterAct.dismissProgress(activity);
		Toast.makeText(activity, R.string.login_attempt_failed, Toast.LENGTH_SHORT).show();
	}
}

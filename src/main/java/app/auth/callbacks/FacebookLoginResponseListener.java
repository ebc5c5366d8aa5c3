/*
 * Parses the backend reply to the Facebook login POST after first closing the progress dialog.
 * When "error" is false it saves the login under the source "onboard_facebook", leaves guest mode
 * and hands off to NetworkHelper.loginWithToken. When "error" is true it shows the server's
 * error_msg. A JSON failure shows a generic retry message.
 */
package app.auth.callbacks;

import com.android.volley.Response;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.auth.SignInActivity;
import app.util2.NetworkHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookLoginResponseListener implements Response.Listener {
	public final SignInActivity activity;

	public FacebookLoginResponseListener(SignInActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onResponse(Object result) {
		// The cast holds because the request is a StringRequest, so Volley delivers the body as a
		// String.
		String response = (String) result;
		int logging = SignInActivity.DEFAULT_CODE;
		String.format("[%s][%s] %s", "check_facebook_login", "RESPONSE", response);
		SignInActivity.dismissProgress(activity);
		try {
			JSONObject jsonObject = new JSONObject(response);
			// A missing "error" key throws and ends in the catch, where a message is shown.
			boolean error = jsonObject.getBoolean("error");

			if (!error) {
				// The "token" value becomes the uid passed to saveLogin, and the whole reply
				// object is stored along with it.
				String uid = jsonObject.getString("token");
				activity.session.saveLogin(uid, jsonObject, "onboard_facebook");
				// Here guest mode is cleared before loginWithToken runs, whereas
				// LoginResponseListener clears it afterwards.
				activity.session.setGuestMode(false);
				NetworkHelper.loginWithToken(activity, activity.session, activity.request, "SignInActivity", true);
			} else {
				String errorMsg = jsonObject.getString("error_msg");
				Toast.makeText(activity.getApplicationContext(),
						errorMsg, Toast.LENGTH_LONG).show();
				String.format("[%s][%s] %s", "check_facebook_login", "RESPONSE", errorMsg);
			}
		} catch (JSONException e) {
			int loggingOnError = SignInActivity.DEFAULT_CODE;
			Toast.makeText(activity.getApplicationContext(),
					R.string.login_attempt_failed_try_again, Toast.LENGTH_LONG).show();
			String.format("[%s][%s] %s", "check_facebook_login", "RESPONSE", e.getMessage());
		}
	}
}

/*
 * Reads the backend reply to the manual login after first closing the progress dialog. When
 * "error" is false it saves the login under the source "login_manual", calls
 * NetworkHelper.loginWithToken with the stored request and only then leaves guest mode. When
 * "error" is true it shows the server's error_msg. Malformed JSON gives the generic retry toast.
 */
package app.auth.callbacks;

import com.android.volley.Response;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.auth.LoginAct;
import app.util2.NetworkHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResponseListener implements Response.Listener {
	public final LoginAct activity;

	public LoginResponseListener(LoginAct activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object result) {
		// The body arrives as a String because LoginRequest is a StringRequest.
		String response = (String) result;
		int logging = LoginAct.ZERO_TAG;
		String.format("[%s][%s] %s", "check_login", "RESPONSE", response);
		LoginAct.dismissProgress(activity);
		try {
			JSONObject jsonObject = new JSONObject(response);
			// A missing "error" key throws and ends in the catch, which shows a generic message.
			boolean error = jsonObject.getBoolean("error");

			if (!error) {
				String uid = jsonObject.getString("token");
				activity.session.saveLogin(uid, jsonObject, "login_manual");
				NetworkHelper.loginWithToken(activity, activity.session, activity.request, "LoginAct", true);
				// Guest mode is turned off after the token login here, the reverse of the order in
				// the Facebook flow.
				activity.session.setGuestMode(false);
			} else {
				String errorMsg = jsonObject.getString("error_msg");
				Toast.makeText(activity.getApplicationContext(),
						errorMsg, Toast.LENGTH_LONG).show();
				String.format("[%s][%s] %s", "check_login", "RESPONSE", errorMsg);
			}
		} catch (JSONException e) {
			int loggingOnError = LoginAct.ZERO_TAG;
			Toast.makeText(activity.getApplicationContext(),
					R.string.login_attempt_failed_try_again, Toast.LENGTH_LONG).show();
			String.format("[%s][%s] %s", "check_login", "RESPONSE", e.getMessage());
		}
	}
}

/*
 * Builds the form body of the manual username and password login POST, which Volley reads when the
 * request is sent. Username, password and hl are always put in. The Firebase token with
 * firebase_type "1", the stored referral and the device id are added only when each is non-null,
 * under the same keys FacebookLoginRequest uses.
 */
package app.auth.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.act.auth.LoginAct;

import java.util.HashMap;
import java.util.Map;

public class LoginRequest extends StringRequest {
	public final LoginAct activity;
	public final String username;
	public final String password;

	public LoginRequest(LoginAct activity, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, String username, String password) {
		super(method, url, responseListener, errorListener);
		this.activity = activity;
		this.username = username;
		this.password = password;
	}

	@Override
	public Map<String, String> getParams() {
		// Posting parameters to login url
		final Map<String, String> params = new HashMap<>();
		params.put("username", username);
		params.put("password", password);
		if (activity.firebaseToken != null) {
			params.put("firebase_token", activity.firebaseToken);
			params.put("firebase_type", "1");
		}
		if (activity.session.getReferral() != null) {
			params.put("ref", activity.session.getReferral());
		}
		if (activity.imei != null) {
			params.put("imei", activity.imei);
		}
		// The language is added on every call, whichever optional keys were skipped.
		params.put("hl", activity.session.getLanguage());
		return params;
	}
}

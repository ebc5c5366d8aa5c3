/*
 * Builds the form body of the backend Facebook login POST. Volley calls getParams when it writes
 * the body, so activity fields are read at send time, not at construction. userid, token, gender
 * and hl are always put in the map. The Firebase token, the referral and the device id are added
 * only when each is non-null.
 */
package app.auth.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.act.auth.SignInActivity;

import java.util.HashMap;
import java.util.Map;

public class FacebookLoginRequest extends StringRequest {
	public final SignInActivity activity;
	public final String userId;
	public final String token;
	public final String gender;

	public FacebookLoginRequest(SignInActivity activity, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, String userId, String token, String gender) {
		super(method, url, responseListener, errorListener);
		this.activity = activity;
		this.userId = userId;
		this.token = token;
		this.gender = gender;
	}

	@Override
	public Map<String, String> getParams() {
		final Map<String, String> params = new HashMap<>();
		params.put("userid", userId);
		params.put("token", token);
		params.put("gender", gender);
		if (activity.firebaseToken != null) {
			params.put("firebase_token", activity.firebaseToken);
			// firebase_type goes only with firebase_token and is fixed at "1".
			params.put("firebase_type", "1");
		}
		if (activity.session.getReferral() != null) {
			params.put("ref", activity.session.getReferral());
		}
		if (activity.imei != null) {
			params.put("imei", activity.imei);
		}
		// The session language is sent on every call, even when all the optional keys are left
		// out.
		params.put("hl", activity.session.getLanguage());
		return params;
	}
}

/*
 * Builds the forgot-password POST body from the email, the device id as "imei" when it is
 * non-null, and the session language as "hl". Volley reads these values when it builds the body.
 */
package app.auth.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.act.auth.ForgotAct;

import java.util.HashMap;
import java.util.Map;

public class ForgotRequest extends StringRequest {
	public final ForgotAct activity;
	public final String email;

	public ForgotRequest(ForgotAct activity, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, String email) {
		super(method, url, responseListener, errorListener);
		this.activity = activity;
		this.email = email;
	}

	@Override
	public Map<String, String> getParams() {
		final Map<String, String> params = new HashMap<>();
		params.put("email", email);
		if (activity.deviceId != null) {
			params.put("imei", activity.deviceId);
		}
		params.put("hl", activity.session.getLanguage());
		return params;
	}
}

/*
 * Sends the five-box code from the verify-phone screen. It authenticates with the session
 * manager's bearer token and language headers. Its only form field, "pin", is the texts of the
 * five inputs joined in order, read when Volley builds the body.
 */
package app.auth.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.widget.EditText;

import com.welvevex.buataplikasiandroid.act.auth.VerifyPhoneActivity;

import java.util.HashMap;
import java.util.Map;

public class VerifyPhoneCodeRequest extends StringRequest {
	public final VerifyPhoneActivity activity;
	public final EditText digit1;
	public final EditText digit2;
	public final EditText digit3;
	public final EditText digit4;
	public final EditText digit5;

	public VerifyPhoneCodeRequest(VerifyPhoneActivity activity, int method, String url, Response.Listener responseListener,
						Response.ErrorListener errorListener, EditText digit1, EditText digit2, EditText digit3,
						EditText digit4, EditText digit5) {
		super(method, url, responseListener, errorListener);
		this.activity = activity;
		this.digit1 = digit1;
		this.digit2 = digit2;
		this.digit3 = digit3;
		this.digit4 = digit4;
		this.digit5 = digit5;
	}

	@Override
	public Map<String, String> getHeaders() {
		final Map<String, String> headers = new HashMap<>();
		headers.put("Accept", "application/json");
		// The token is read each time the headers are built, not when the request is created.
		headers.put("Authorization", String.format("Bearer %s", activity.sessionManager.getBearerToken()));
		headers.put("Accept-Language", activity.sessionManager.getLanguage());
		return headers;
	}

	@Override
	public Map<String, String> getParams() {
		final Map<String, String> params = new HashMap<>();
		// For example, inputs 1, 2, 3, 4 and 5 give "12345". An empty input only shortens the pin
		// and does not fail here.
		params.put("pin", digit1.getText().toString() + digit2.getText().toString() + digit3.getText().toString() +
				digit4.getText().toString() + digit5.getText().toString());
		return params;
	}
}

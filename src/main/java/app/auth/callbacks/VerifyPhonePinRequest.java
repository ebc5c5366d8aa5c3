/*
 * Sends a pin from a single input for phone verification, with the session manager's bearer token
 * and language headers. The body is filled by CtaHelper.putText from the pin input under the key
 * "pin" when Volley builds it.
 */
package app.auth.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.widget.EditText;

import com.welvevex.buataplikasiandroid.act.auth.VerifyPhoneActivity;
import app.product.ui.CtaHelper;

import java.util.HashMap;
import java.util.Map;

public class VerifyPhonePinRequest extends StringRequest {
	public final VerifyPhoneActivity activity;
	public final EditText pinInput;

	public VerifyPhonePinRequest(VerifyPhoneActivity activity, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, EditText pinInput) {
		super(method, url, responseListener, errorListener);
		this.activity = activity;
		this.pinInput = pinInput;
	}

	@Override
	public Map<String, String> getHeaders() {
		final Map<String, String> headers = new HashMap<>();
		headers.put("Accept", "application/json");
		// Both header values come from the session manager when the headers are requested.
		headers.put("Authorization", String.format("Bearer %s", activity.sessionManager.getBearerToken()));
		headers.put("Accept-Language", activity.sessionManager.getLanguage());
		return headers;
	}

	@Override
	public Map<String, String> getParams() {
		final HashMap<String, String> params = new HashMap<>();
		// Unlike VerifyPhoneCodeRequest, the pin comes from one field, not five joined inputs.
		CtaHelper.putText(pinInput, params, "pin");
		return params;
	}
}

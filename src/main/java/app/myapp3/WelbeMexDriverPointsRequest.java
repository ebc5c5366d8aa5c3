/*
 * A StringRequest for driver points whose form parameters are the user token, the language and the
 * selected app id, read from the owning fragment when Volley builds the body.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class WelbeMexDriverPointsRequest extends StringRequest {
	public final WelbeMexFragment owner;

	public WelbeMexDriverPointsRequest(WelbeMexFragment owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.owner = owner;
	}

	@Override
	public Map<String, String> getParams() {
		// Volley sends these as a form-encoded body, which it builds only for methods with a body,
		// such as POST or PUT; the caller chooses the method.
		HashMap<String, String> params = new HashMap<>();
		// add token
		params.put("token", owner.helper.getUserToken());
		// add hl
		params.put("hl", owner.helper.getLanguage());
		// add unique id
		params.put("unique_id", owner.selectedAppId);

		return params;
	}
}

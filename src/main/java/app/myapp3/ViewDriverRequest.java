/*
 * Builds a Volley string request whose form parameters, the session token and language plus the
 * owner's app id under the key unique_id, are read from the owning driver fragment each time
 * Volley calls getParams.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ViewDriverRequest extends StringRequest {
	public final MyAppDriverFragment owner;
	
	public ViewDriverRequest(MyAppDriverFragment owner, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
		super(method, url, responseListener, errorListener);
		this.owner = owner;
	}
	
	@Override
	public Map<String, String> getParams() {
		Map<String, String> params = new HashMap<>();
		params.put("token", owner.session.getUserToken());
		params.put("hl", owner.session.getLanguage());
		params.put("unique_id", owner.appId);
		return params;
	}
}

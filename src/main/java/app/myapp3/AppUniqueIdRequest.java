/*
 * Builds a Volley string request whose form parameters are read from the owning slider fragment
 * each time Volley calls getParams, so the session token, language and app id sent are the values
 * current at send time.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class AppUniqueIdRequest extends StringRequest {
	public final MyAppSliderFragment owner;
	
	public AppUniqueIdRequest(MyAppSliderFragment owner, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
		super(method, url, responseListener, errorListener);
		this.owner = owner;
	}
	
	@Override
	public Map<String, String> getParams() {
		Map<String, String> params = new HashMap<>();
		params.put("token", owner.session.getUserToken());
		params.put("hl", owner.session.getLanguage());
		params.put("app_unique_id", owner.appId);
		return params;
	}
}

/*
 * A Volley string request for PluginDetailFragment that adds JSON accept, bearer authorization and
 * language headers, reading the token and language from the owner's session whenever getHeaders
 * runs.
 */
package app.myapp3;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class PluginDetailRequest extends StringRequest {
	public final PluginDetailFragment owner;
	
	public PluginDetailRequest(PluginDetailFragment owner, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
		super(method, url, responseListener, errorListener);
		this.owner = owner;
	}
	
	@Override
	public Map<String, String> getHeaders() {
		Map<String, String> headers = new HashMap<>();
		headers.put("Accept", "application/json");
		// For a token "abc" the header value is "Bearer abc".
		headers.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
		headers.put("Accept-Language", owner.session.getLanguage());
		
		return headers;
	}
}

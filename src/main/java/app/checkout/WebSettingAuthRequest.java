/*
 * StringRequest that adds JSON Accept, bearer Authorization and Accept-Language headers. The token
 * and language are read from the fragment's session each time Volley asks for headers, so session
 * must be set before the request is sent.
 */
package app.checkout;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class WebSettingAuthRequest extends StringRequest {
	public final WebSettingFragment fragment;

	public WebSettingAuthRequest(WebSettingFragment fragment, int method, String url, Response.Listener listener,
	                      Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);

		this.fragment = fragment;
	}

	@Override
	public Map<String, String> getHeaders() {
		HashMap headers = new HashMap<>();
		headers.put("Accept", "application/json");
		// If getBearerToken returns null, String.format produces "Bearer null".
		headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
		headers.put("Accept-Language", fragment.session.getLanguage());

		return headers;
	}
}

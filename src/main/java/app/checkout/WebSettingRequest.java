/*
 * StringRequest whose headers ask for JSON and carry the session's bearer token and language. They
 * are read from fragment.session each time Volley builds the headers, so session must be set
 * before the request is queued.
 */
package app.checkout;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class WebSettingRequest extends StringRequest {
	public final WebSettingFragment fragment;

	public WebSettingRequest(WebSettingFragment fragment, int method, String url, Response.Listener listener,
	                  Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);

		this.fragment = fragment;
	}

	@Override
	public Map<String, String> getHeaders() {
		HashMap headers = new HashMap<>();
		headers.put("Accept", "application/json");
		// If getBearerToken returns null, the header value becomes "Bearer null".
		headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
		headers.put("Accept-Language", fragment.session.getLanguage());

		return headers;
	}
}

/*
 * A Volley string request that adds only headers: JSON accept, the bearer token and the language,
 * read from fragment.session when Volley asks for them. It does not override getParams, so it
 * carries no form parameters of its own.
 */
package app.mycomponent;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class ComponentHeadersRequest extends StringRequest {
	public final MyComponentCustomEditorFragment fragment;

	///////////////////////////////////////////////////////////////////////////
	// Constructor
	///////////////////////////////////////////////////////////////////////////

	public ComponentHeadersRequest(MyComponentCustomEditorFragment fragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);

		this.fragment = fragment;
	}

	///////////////////////////////////////////////////////////////////////////
	// Request pseudo-header and parameters
	///////////////////////////////////////////////////////////////////////////

	@Override
	public Map<String, String> getHeaders() {
		Map<String, String> headers = new HashMap<>();
		headers.put("Accept", "application/json");
		// The token is fetched on every call, so a retried request picks up whatever token the
		// session holds then.
		headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
		headers.put("Accept-Language", fragment.session.getLanguage());
		return headers;
	}
}

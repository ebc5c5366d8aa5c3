/*
 * A StringRequest for the point reward list that adds JSON accept, bearer authorization and
 * language headers, read from the owning fragment's session whenever Volley asks for headers.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class PointRewardListRequest extends StringRequest {
	public final PointRewardFragment owner;

	public PointRewardListRequest(PointRewardFragment owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.owner = owner;
	}

	@Override
	public Map<String, String> getHeaders() {
		Map<String, String> headers = new HashMap<>();
		headers.put("Accept", "application/json");
		// The token is read when the headers are built, not when the request is created.
		headers.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
		headers.put("Accept-Language", owner.session.getLanguage());
		return headers;
	}
}

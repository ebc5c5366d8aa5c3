/*
 * A Volley string request for MyAppReportFragment that sends JSON accept, bearer authorization and
 * language headers, taking the token and language from the owner's loader field.
 */
package app.myapp3;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class ReportListRequest extends StringRequest {
	public final MyAppReportFragment owner;
	
	public ReportListRequest(MyAppReportFragment owner, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
		super(method, url, responseListener, errorListener);
		this.owner = owner;
	}
	
	/**
	 * The map is built fresh on each call, so a changed token is used on the next send.
	 */
	@Override
	public Map<String, String> getHeaders() {
		Map<String, String> headers = new HashMap<>();
		headers.put("Accept", "application/json");
		headers.put("Authorization", String.format("Bearer %s", owner.loader.getBearerToken()));
		headers.put("Accept-Language", owner.loader.getLanguage());
		
		return headers;
	}
}

/*
 * Saves the order of the CTAs of the component being edited. Headers carry JSON accept, the bearer
 * token and the language from fragment.session. The body has the component's view uid and a "ctas"
 * field holding a JSON array as a string. Because the sequence numbers come from list positions
 * when Volley asks for params, the order of fragment.component.ctas at send time is what gets
 * saved.
 */
package app.mycomponent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class ComponentCtasRequest extends StringRequest {
	public final CtaFormFragment fragment;

	///////////////////////////////////////////////////////////////////////////
	// Constructor
	///////////////////////////////////////////////////////////////////////////

	public ComponentCtasRequest(CtaFormFragment fragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);

		this.fragment = fragment;
	}

	///////////////////////////////////////////////////////////////////////////
	// Pseudo headers and parameters
	///////////////////////////////////////////////////////////////////////////

	@Override
	public Map<String, String> getHeaders() {
		Map<String, String> headers = new HashMap<>();
		headers.put("Accept", "application/json");
		headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
		headers.put("Accept-Language", fragment.session.getLanguage());
		return headers;
	}

	@Override
	public Map<String, String> getParams() {
		//pseudo parameters
		HashMap<String, String> params = new HashMap<>();

		//component id
		params.put("component_view_uid", fragment.componentViewId);

		//ctas order
		JSONArray ctas	= new JSONArray();
		try {
			// Positions become 1-based strings. A list [A, B] yields
			// [{"view_uid":"A","seq":"1"},{"view_uid":"B","seq":"2"}].
			for(int i = 0; i < fragment.component.ctas.size(); i++) {
				JSONObject cta	= new JSONObject();
				cta.put("view_uid", fragment.component.ctas.get(i).viewUid);
				cta.put("seq", String.valueOf(i+1));
				ctas.put(cta);
			}
		} catch(JSONException e) { e.printStackTrace(); }
		// An empty CTA list sends "[]". After a JSONException, the entries added before it are
		// still sent.
		params.put("ctas", ctas.toString());

		return params;
	}
}

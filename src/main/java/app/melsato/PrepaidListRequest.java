/*
 * Volley string request for the prepaid list that adds JSON accept, bearer-token authorization and
 * language headers from PrepaidFragment's session.
 */
package app.melsato;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 *	Api Request with custom header.
 */
public class PrepaidListRequest extends StringRequest {
    public final PrepaidFragment fragment;

    public PrepaidListRequest(PrepaidFragment fragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> header = new HashMap<>();

        // Initialize header
        header.put("Accept", "application/json");
        // session is read when Volley builds headers, also for the copy queued in onStart; a null
        // token is formatted as "Bearer null".
        header.put("Authorization", String.format("Bearer %s", this.fragment.session.getBearerToken()));
        header.put("Accept-Language", this.fragment.session.getLanguage());

        // Return header
        return header;
    }
}

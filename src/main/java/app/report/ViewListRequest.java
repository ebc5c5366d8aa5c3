/*
 * Volley string request for the point history list. It sets JSON accept, bearer-token and language
 * headers from the PointHistoryFragment's session. It adds no form parameters, so only the URL and
 * method given to the constructor shape the call.
 */
package app.report;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ViewListRequest extends StringRequest {
    public final PointHistoryFragment fragment;

    public ViewListRequest(PointHistoryFragment fragment, int method, String postRequestHistoryUrl, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, postRequestHistoryUrl, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        final Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        String header = String.format("Bearer %s", fragment.session.getBearerToken());
        headers.put("Authorization", header);
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }
}

/*
 * Volley string request for the complaint list that adds JSON, bearer-token and language headers
 * from AccountComplainFragment's session.
 */
package account;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ComplainListRequest extends StringRequest {
    public final AccountComplainFragment fragment;

    public ComplainListRequest(AccountComplainFragment fragment, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    /**
     * Reads fragment.session, which loadComplains sets before it builds the request.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }
}

/*
 * Volley string request for the onboard delete call that adds JSON, bearer-token and language
 * headers taken from the owning adapter's session.
 */
package onboard;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class DeleteRequest extends StringRequest {
    public final OnboardAdapter adapter;

    public DeleteRequest(OnboardAdapter adapter, int method, String url, Response.Listener responseLnr, Response.ErrorListener errorLnr) {
        super(method, url, responseLnr, errorLnr);
        this.adapter = adapter;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // adapter.session must be set before Volley calls this; a token abc gives the header value
        // Bearer abc.
        headers.put("Authorization", String.format("Bearer %s", adapter.session.getBearerToken()));
        headers.put("Accept-Language", adapter.session.getLanguage());
        return headers;
    }

}

/*
 * Prepaid inquiry GET that attaches JSON, bearer token and language headers taken from
 * PrepaidConfirmFragment's session.
 */
package app.melsato;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class PrepaidRequest extends StringRequest {
    final PrepaidConfirmFragment fragment;

    public PrepaidRequest(PrepaidConfirmFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    /**
     * Passing some request headers
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // session must be non-null when Volley builds the headers; PrepaidConfirmFragment sets it
        // before queuing this request.
        headers.put("Authorization", String.format("Bearer %s", this.fragment.session.getBearerToken()));
        headers.put("Accept-Language", this.fragment.session.getLanguage());
        return headers;
    }
}

/*
 * StringRequest that adds JSON Accept, bearer Authorization and Accept-Language headers, all read
 * from the fragment's session.
 */
package app.component3;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class HeadersRequest extends StringRequest {
    public final CtaFormFragment fragment;

    public HeadersRequest(CtaFormFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", this.fragment.session.getBearerToken()));
        headers.put("Accept-Language", this.fragment.session.getLanguage());
        return headers;
    }
}

/*
 * Adds JSON request headers: Accept, a Bearer Authorization built from the session's bearer token,
 * and Accept-Language from the session language. getHeaders runs at send time, so a token "abc"
 * read then becomes "Bearer abc".
 */
package welbemex;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class OrderHeadersRequest extends StringRequest {
    public final WelbeMexOrderFormFragment fragment;

    public OrderHeadersRequest(WelbeMexOrderFormFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String,String> params = new HashMap<>();

        params.put("Accept","application/json");
        params.put("Authorization", String.format("Bearer %s", this.fragment.session.getBearerToken()));
        params.put("Accept-Language", this.fragment.session.getLanguage());

        return params;
    }
}

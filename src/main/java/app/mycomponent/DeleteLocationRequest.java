/*
 * A Volley string request for the map form that adds JSON, bearer-token and language headers taken
 * from the fragment's session; it adds no body params of its own.
 */
package app.mycomponent;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class DeleteLocationRequest extends StringRequest {
    public final MyMapFormFragment fragment;

    public DeleteLocationRequest(MyMapFormFragment fragment, int requestMethod, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(requestMethod, url, listener, errorListener);
        this.fragment = fragment;
    }

    /**
     * Volley asks for the headers when it sends the request, so the token and language are read
     * then.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // The header value is "Bearer " followed by the token, with one space between.
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        // The session language is sent so the server can localize its reply.
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }
}

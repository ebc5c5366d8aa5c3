/*
 * Requests the member block list, adding JSON accept, bearer-token authorization and language
 * headers read from the fragment's session. The headers are built each time Volley asks for them,
 * so fragment.session must be set before the request is queued.
 */
package app.myapp5;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * View Member Block Request.
 */
public class MemberBlockRequest extends StringRequest {
    public final MemberBlockFragment fragment;

    public MemberBlockRequest(MemberBlockFragment fragment, int method, String url,
                        Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }
}

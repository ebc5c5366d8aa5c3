/*
 * Volley string request for the edit screen that asks for JSON and sends the session's bearer
 * token and language with each call.
 */
package discount;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class DetailCourierRequest extends StringRequest {
    private final DiscountEditFormFragment fragment;

    public DetailCourierRequest(DiscountEditFormFragment fragment, int method, String url,
                         Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    /**
     * Headers are rebuilt from the current session every time Volley asks for them. For example,
     * token abc yields "Bearer abc".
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

/*
 * String request whose only customisation is a header set built from the fragment's session: the
 * JSON accept type, bearer authorization and the session language.
 */
package app.builder.handlers;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class BearerHeaderRequest extends StringRequest {

    public final MyWebLayoutPreviewFragment fragment;

    public BearerHeaderRequest(MyWebLayoutPreviewFragment fragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String,String> getHeaders()
    {
        Map<String,String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // The token is formatted as "Bearer <token>", and a null token would be sent as the text
        // "null".
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());

        return headers;
    }
}

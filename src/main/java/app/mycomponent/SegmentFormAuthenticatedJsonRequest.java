/*
 * Builds a Volley string request with a JSON Accept type, a bearer token and language headers. The
 * field named session holds the segment form fragment, and that fragment's own session field
 * supplies both values. The values are read again each time Volley asks for headers.
 */
package app.mycomponent;

import java.util.HashMap;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.Map;

public class SegmentFormAuthenticatedJsonRequest extends StringRequest {

    public final SegmentFormFragment session;

    public SegmentFormAuthenticatedJsonRequest(SegmentFormFragment session, int method, String url,
                                     Response.Listener listener,
                                     Response.ErrorListener errorListener){
        super(method, url, listener, errorListener);
        this.session = session;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", this.session.session.getBearerToken()));
        headers.put("Accept-Language", this.session.session.getLanguage());

        return headers;
    }
}

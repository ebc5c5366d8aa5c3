/*
 * Volley string request whose headers are built from the owning segment-category fragment's
 * session each time Volley asks for them. They ask for JSON, authorize with the session's bearer
 * token and send the session language as Accept-Language, while the method, URL and listeners pass
 * straight to StringRequest.
 */
package app.mycomponent;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class SegmentCategoryAuthHeadersRequest extends StringRequest {

    public final MySegmentCategoryFragment owner;


    public SegmentCategoryAuthHeadersRequest(MySegmentCategoryFragment fragment,
                        int method,
                        String url,
                        Response.Listener listener,
                        Response.ErrorListener errorListener)
    {
        super(method, url, listener, errorListener);

        owner = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap params = new HashMap<>();
        params.put("Accept", "application/json");
        params.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        params.put("Accept-Language", owner.session.getLanguage());

        return params;
    }
}

/*
 * GET request for the template list. It adds accept, bearer-token and language headers read from
 * the fragment's session each time Volley asks for headers, so the session must be set before the
 * request is queued.
 */
package app.myapp.layout;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class TemplateListRequest extends StringRequest {
    public final MyAppTemplateFragment fragment;
    public TemplateListRequest(MyAppTemplateFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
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

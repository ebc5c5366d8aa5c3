/*
 * A Volley string request that sends the signed-in session's bearer token and language as headers.
 * It posts an app's unique id with a template number as form parameters. Volley calls getHeaders
 * and getParams when it sends the request, so the session is read at that point rather than when
 * the request is built.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class AppTemplateRequest extends StringRequest {
    public final MyAppCreateFragment owner;
    public final String appUniqueId;
    public final int template;

    public AppTemplateRequest(MyAppCreateFragment owner, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, String appUniqueId, int template) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
        this.appUniqueId = appUniqueId;
        this.template = template;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        headers.put("Accept-Language", owner.session.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("app_unique_id", appUniqueId);
        // The template number is sent as its decimal text, e.g. 3 becomes "3".
        params.put("template", String.valueOf(template));
        return params;
    }
}

/*
 * Asks the server to switch the app to another template: it sends the app's unique id and the
 * template id given at construction as form fields, with JSON accept, bearer-token authorization
 * and language headers taken from the edit fragment's session.
 */
package app.myapp.layout;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class TemplateRequest extends StringRequest {

    public final MyAppLayoutEditFragment fragment;
    /**
     * Fixed at construction and sent as decimal text, e.g. 4 becomes "4".
     */
    public final int templateId;

    public TemplateRequest(MyAppLayoutEditFragment fragment,
                           int method, String url,
                           Response.Listener listener,
                           Response.ErrorListener errorListener,
                           int templateId) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
        this.templateId = templateId;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Built on each call, so the session's current token and language are used when the
        // request goes out; a null token is written as "Bearer null".
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization",
                String.format("Bearer %s", this.fragment.session.getBearerToken()));
        headers.put("Accept-Language",
                this.fragment.session.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("app_unique_id",
                this.fragment.app.uniqueId);
        params.put("template",
                String.valueOf(this.templateId));
        return params;
    }
}

/*
 * Form request that asks the server to switch the app to another template. It sends the layout's
 * unique id and the chosen template id, along with the session's bearer and language headers.
 */
package app.builder.handlers;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ChangeTemplateRequest extends StringRequest {

    public final MyWebLayoutPreviewFragment fragment;
    public final int templateId;

    public ChangeTemplateRequest(MyWebLayoutPreviewFragment fragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int templateId) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
        this.templateId = templateId;

    }

    @Override
    public Map<String,String> getHeaders()
    {
        Map<String,String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());

        return headers;
    }

    @Override
    public Map<String,String> getParams()
    {
        // Both values are read when Volley builds the body, so fragment.layout must be non-null at
        // that point; a templateId of 7 is posted as template=7.
        Map<String,String> params = new HashMap<>();
        params.put("app_unique_id", fragment.layout.uniqueId);
        params.put("template", String.valueOf(templateId));
        return params;
    }
}

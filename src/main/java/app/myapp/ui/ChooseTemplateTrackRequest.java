/*
 * Volley string request that reports a template choice to the server as a tracking action. The
 * caller supplies method, URL and listeners; the headers take the bearer token and language from
 * the owning pager adapter's session, and the form parameters carry the chosen template id and
 * type.
 */
package app.myapp.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ChooseTemplateTrackRequest extends StringRequest {

    /**
     * Session holder whose token and language are read into the headers.
     */
    public final MyAppTemplatePagerAdapter owner;

    public final int templateId;

    public final String templateType;

    public ChooseTemplateTrackRequest(MyAppTemplatePagerAdapter owner, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener, int templateId, String templateType) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
        this.templateId = templateId;
        this.templateType = templateType;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // Read on each header build, so the token current at send time is used.
        headers.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        headers.put("Accept-Language", owner.session.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Volley sends these as a form body only for POST or PUT requests; is_web is always 0.
        params.put("action", "CHOOSE_TEMPLATE");
        params.put("attr1", String.valueOf(templateId));
        params.put("attr2", templateType);
        params.put("is_web", String.valueOf(0));
        return params;
    }
}

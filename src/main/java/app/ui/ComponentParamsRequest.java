/*
 * Volley string request that sends a CTA button's fields for a component view, taking the bearer
 * token and language from the owning CtaButtonFormDialog's session.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class ComponentParamsRequest extends StringRequest {

    public final CtaButtonFormDialog owner;

    public ComponentParamsRequest(CtaButtonFormDialog owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on each call, so the token and language are read when Volley asks for
        // headers.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", owner.userSession.getBearerToken()));
        headers.put("Accept-Language", owner.userSession.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("component_view_uid", owner.componentViewUid);
        // "value" is left out entirely when null, while description and label are always put. type
        // is sent as its decimal text, so 2 becomes "2".
        if (owner.ctaItem.value != null) {
            params.put("value", owner.ctaItem.value);
        }
        params.put("description", owner.ctaItem.description);
        params.put("label", owner.ctaItem.label);
        params.put("type", String.valueOf(owner.ctaItem.type));
        return params;
    }
}

/*
 * Volley string request that sends a call-to-action's fields to the backend for a CtaFormFragment.
 * Volley asks for the headers when it sends the request, and they carry the bearer token and
 * language from the owner's session at that moment. The form body is built from owner.cta, so the
 * fragment's cta must be filled in before the request is queued.
 */
package app.component3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ComponentCtaRequest extends StringRequest {
    public final CtaFormFragment owner;

    public ComponentCtaRequest(final CtaFormFragment owner, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        headers.put("Accept-Language", owner.session.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params  = new HashMap<>();
        params.put("component_view_uid", owner.cta.viewUid);
        // The value field is left out of the body entirely when null, while description and label
        // are put as they are.
        if (owner.cta.value != null) {
            params.put("value", owner.cta.value);
        }
        params.put("description", owner.cta.description);
        params.put("label", owner.cta.label);
        params.put("type", String.valueOf(owner.cta.type));
        return params;
    }
}

/*
 * Volley string request that sends a component edited in the CTA button dialog. The headers carry
 * a bearer token and language from owner.session. The form body is built from the fields of
 * owner.component, so both must be set before the request is queued.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class ComponentUpdateRequest extends StringRequest {

    public final CtaButtonCreateDialog owner;

    public ComponentUpdateRequest(CtaButtonCreateDialog owner, int method,
                                  String url,
                                  Response.Listener listener,
                                  Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);

        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("Accept", "application/json");
        // Gives a header of the form "Bearer <token>".
        params.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        params.put("Accept-Language", owner.session.getLanguage());
        return params;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The component's footer field is what goes out as component_view_uid.
        params.put("component_view_uid", owner.component.footer);

        // A null value is left out of the body; the other fields are put without a null check.
        if (owner.component.value != null) params.put("value", owner.component.value);
        params.put("description", owner.component.description);
        params.put("label", owner.component.label);
        // The type is sent as its String.valueOf text.
        params.put("type", String.valueOf(owner.component.type));

        return params;
    }
}

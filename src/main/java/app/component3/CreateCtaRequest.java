/*
 * Volley string request that creates a CTA. Its headers and form fields are read from the
 * fragment's session and component when Volley asks for them at send time, not when the request is
 * built, so both must be set before it is queued.
 */
package app.component3;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class CreateCtaRequest extends StringRequest {

    public final CtaCreateFragment fragment;

    public CreateCtaRequest(CtaCreateFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("Accept", "application/json");
        // For example, token abc yields the header value Bearer abc.
        params.put("Authorization", String.format("Bearer %s", fragment.sessionManager.getBearerToken()));
        params.put("Accept-Language", fragment.sessionManager.getLanguage());
        return params;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The component's footer field is what goes out as component_view_uid.
        params.put("component_view_uid", fragment.component.footer);

        // A null value is left out of the form entirely rather than sent empty.
        if (fragment.component.value != null) params.put("value", fragment.component.value);

        params.put("description", fragment.component.description);
        params.put("label", fragment.component.label);
        // The int type is sent as its decimal text, so type 11 becomes "11".
        params.put("type", String.valueOf(fragment.component.type));
        return params;
    }
}

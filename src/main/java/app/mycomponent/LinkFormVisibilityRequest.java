/*
 * Sends the opposite of the fragment's current component.visibility. Both the header map and the
 * body map are rebuilt from the fragment each time they are requested.
 */
package app.mycomponent;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Toggles a component's visibility. Authentication goes in the headers and the new value goes in
 * the body.
 */
public class LinkFormVisibilityRequest extends StringRequest {

    public final MyComponentLinkFormFragment fragment;

    public LinkFormVisibilityRequest(MyComponentLinkFormFragment fragment, int method, String url, Response.Listener<String> response, Response.ErrorListener error) {
        super(method, url, response, error);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("Accept", "application/json");
        // The bearer token is read from the session at send time and sent as "Bearer <token>".
        params.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        params.put("Accept-Language", fragment.session.getLanguage());
        return params;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Only 1 counts as visible. A value of 1 sends 0, and any other value, such as 0 or 2,
        // sends 1.
        if (fragment.component.visibility == 1) {
            params.put("visibility", String.valueOf(0));
        } else {
            params.put("visibility", String.valueOf(1));
        }
        return params;
    }
}

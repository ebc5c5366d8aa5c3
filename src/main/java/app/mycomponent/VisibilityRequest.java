/*
 * Volley string request that toggles a map component's visibility. The headers carry a JSON Accept
 * type, plus a Bearer token and a language taken from the owner's session. The form body holds one
 * "visibility" field computed from owner.component.
 */
package app.mycomponent;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class VisibilityRequest extends StringRequest {

    public final MyComponentMapFormFragment owner;

    public VisibilityRequest(MyComponentMapFormFragment owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<String, String>();

        params.put("Accept", "application/json");
        // The token is read from the session each time the headers are requested.
        params.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        params.put("Accept-Language", owner.session.getLanguage());

        return params;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();

        // Sends the opposite of the current visibility.
        if (owner.component.visibility == 1) {
            params.put("visibility", String.valueOf(0));
        } else {
            // Any value other than 1, such as 0 or 2, sends "1".
            params.put("visibility", String.valueOf(1));
        }

        return params;
    }

}

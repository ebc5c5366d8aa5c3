/*
 * Volley string request that asks the server to flip a component's visibility for the owning text
 * fragment. The headers carry a bearer token and a language taken from the owner's session. The
 * form body is built from the owner's current component only when Volley asks for params, so the
 * flip uses the value at send time.
 */
package app.mycomponent;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class ChangeVisibilityRequest extends StringRequest {

    public final MyComponentTextFragment owner;

    public ChangeVisibilityRequest(MyComponentTextFragment owner,
                            int method,
                            String url,
                            Response.Listener<String> listener,
                            Response.ErrorListener errorListener
    ) {
        super(method, url, listener, errorListener);

        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s",
                this.owner.session.getBearerToken()));
        headers.put("Accept-Language", this.owner.session.getLanguage());

        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();

        // request the opposite of the current visibility
        if (this.owner.component.visibility == 1) {
            // Any value other than 1 is sent as 1. For example, visibility 1 sends "0", while
            // visibility 0 or 2 sends "1".
            params.put("visibility", String.valueOf(0));
        } else {
            params.put("visibility", String.valueOf(1));
        }

        return params;
    }
}

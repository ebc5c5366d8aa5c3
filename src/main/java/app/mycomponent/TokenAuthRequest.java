/*
 * Sends a Volley string request for the custom editor fragment that authenticates with a bearer
 * token header, taking the token and language from the owner's session each time headers are
 * built.
 */
package app.mycomponent;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class TokenAuthRequest extends StringRequest {

    public final MyComponentCustomEditorFragment owner;

    public TokenAuthRequest(MyComponentCustomEditorFragment owner, int method, String url,
                     Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Accept asks for JSON, and Accept-Language passes the session language through unchanged.
        Map<String, String> params = new HashMap<>();
        params.put("Accept", "application/json");
        params.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        params.put("Accept-Language", owner.session.getLanguage());
        return params;
    }
}

/*
 * Volley string request whose headers come from the owning editor fragment's session: JSON accept
 * type, a bearer token and the session language. They are rebuilt on every getHeaders call rather
 * than stored.
 */
package app.mycomponent;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class AuthHeaderRequest extends StringRequest {
    public final MyComponentCustomEditorFragment owner;

    public AuthHeaderRequest(
            MyComponentCustomEditorFragment ownerFragment,
            int method,
            String url,
            Response.Listener responseListener,
            Response.ErrorListener errorListener
    ) {
        super(method, url, responseListener, errorListener);
        owner = ownerFragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on each call, so a token or language changed in the session after
        // construction is still picked up when Volley sends the request.
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // String.format turns a null token into the text "Bearer null" instead of throwing.
        headers.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        headers.put("Accept-Language", owner.session.getLanguage());
        return headers;
    }
}

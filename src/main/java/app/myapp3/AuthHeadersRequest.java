/*
 * A string request whose headers are rebuilt from the fragment's session on every call. Each send
 * therefore asks for JSON and carries the session's current bearer token and language.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class AuthHeadersRequest extends StringRequest {

    public final BalancePointFragment fragment;

    public AuthHeadersRequest(BalancePointFragment errorLogFragment, int i, String str, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(i, str, responseListener, errorListener);
        this.fragment = errorLogFragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on each call, so a token that changes in the session is picked up the
        // next time Volley asks for headers. The token is sent as "Bearer " followed by the token.
        HashMap hashMap = new HashMap<>();
        hashMap.put("Accept", "application/json");
        hashMap.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        hashMap.put("Accept-Language", fragment.session.getLanguage());
        return hashMap;
    }
}

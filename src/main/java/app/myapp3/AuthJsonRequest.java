/*
 * Volley string request that sends a JSON Accept header, a bearer token and a language taken from
 * the owning fragment's session.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class AuthJsonRequest extends StringRequest {
    public final MyAppPartnerFormFragment fragment;

    public AuthJsonRequest(MyAppPartnerFormFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }


    @Override
    public Map<String, String> getHeaders() {
        // The map is rebuilt on every call, so a token or language changed in the session after
        // construction is still sent.
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", this.fragment.session.getBearerToken()));
        headers.put("Accept-Language", this.fragment.session.getLanguage());

        return headers;
    }
}

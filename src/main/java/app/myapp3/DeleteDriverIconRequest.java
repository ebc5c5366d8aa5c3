/*
 * A Volley string request that adds fixed headers on every send. The headers are an Accept header
 * for JSON, the bearer token and the session language, all read from the owning fragment's
 * session.
 */
package app.myapp3;

import androidx.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Request with Authorization header using the bearer token.
 * Also sends a JSON accept header and the session language.
 */
public class DeleteDriverIconRequest extends StringRequest {

    public final DriverIconFragment owner;

    public DeleteDriverIconRequest(
            DriverIconFragment owner,
            int method,
            String url,
            @Nullable Response.Listener<String> listener,
            @Nullable Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);

        // The owner's session must be set by the time the request runs, because getHeaders
        // dereferences it.
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on each call, so the token and language are read at the moment Volley
        // asks for headers, not when the request was built.
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", this.owner.session.getBearerToken()));
        headers.put("Accept-Language", this.owner.session.getLanguage());

        return headers;
    }
}

/*
 * Volley string request for CheckDomainDialog that sends JSON accept, bearer-token authorization
 * and language headers. The token and language are read from the owner's progressHelper each time
 * Volley asks for the headers.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ComponentHeaderRequest extends StringRequest {

    public final CheckDomainDialog owner;

    public ComponentHeaderRequest(CheckDomainDialog owner, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on each call, so the headers carry the helper's token and language as
        // they are when Volley builds the request.
        Map<String, String> params = new HashMap<>();
        params.put("Accept", "application/json");
        params.put("Authorization", String.format("Bearer %s", owner.progressHelper.getBearerToken()));
        params.put("Accept-Language", owner.progressHelper.getLanguage());

        return params;
    }
}

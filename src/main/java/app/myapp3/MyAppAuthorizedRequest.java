/*
 * A Volley string request that adds a JSON Accept header, a bearer Authorization header and
 * Accept-Language, taking the token and language from the owning fragment's helper each time
 * headers are requested. It does not override getParams, so it adds no form parameters of its own.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class MyAppAuthorizedRequest extends StringRequest {

    public final WelbeMexFragment owner;

    public MyAppAuthorizedRequest(WelbeMexFragment owner, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", owner.helper.getBearerToken()));
        headers.put("Accept-Language", owner.helper.getLanguage());
        return headers;
    }
}

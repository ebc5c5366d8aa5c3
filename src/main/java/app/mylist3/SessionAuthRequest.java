/*
 * Volley string request for MyListCourierFragment calls that adds a JSON Accept header, a Bearer
 * authorization built from the session token, and the session language.
 */
package app.mylist3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class SessionAuthRequest extends StringRequest {
    public final MyListCourierFragment owner;

    public SessionAuthRequest(
            MyListCourierFragment owner,
            int method,
            String url,
            Response.Listener<String> responseListener,
            Response.ErrorListener errorListener
    ) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on each call, so the token and language are read from owner.session
        // whenever Volley asks for headers, not once at construction.
        Map<String, String> params = new HashMap<>();
        params.put("Accept", "application/json");
        String bearer = String.format("Bearer %s", owner.session.getBearerToken());
        params.put("Authorization", bearer);
        params.put("Accept-Language", owner.session.getLanguage());
        return params;
    }
}

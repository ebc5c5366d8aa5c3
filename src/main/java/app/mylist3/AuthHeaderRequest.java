/*
 * Volley string request whose only change is its headers. Each time Volley asks for them, it
 * builds a fresh map with a JSON Accept header, a Bearer token and a language, both read from the
 * owner fragment's session.
 */
package app.mylist3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class AuthHeaderRequest extends StringRequest {
    public final MyListWidgetUpdateFragment owner;

    public AuthHeaderRequest(MyListWidgetUpdateFragment owner, int method, String url,
                             Response.Listener resListener, Response.ErrorListener errListener) {
        super(method, url, resListener, errListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        headers.put("Accept-Language", owner.session.getLanguage());
        return headers;
    }
}

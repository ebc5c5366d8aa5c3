/*
 * String request for SelectMyMenuFragment whose headers ask for JSON and carry a bearer token and
 * Accept-Language. Both values are read from owner.session each time Volley builds the headers,
 * not at construction.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class SelectMyMenuRequest extends StringRequest {
    public final SelectMyMenuFragment owner;

    public SelectMyMenuRequest(SelectMyMenuFragment owner, int verb, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(verb, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>(2);
        params.put("Accept", "application/json");
        params.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        params.put("Accept-Language", owner.session.getLanguage());
        return params;
    }
}

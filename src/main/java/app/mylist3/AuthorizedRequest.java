/*
 * Volley string request for the product update fragment that sends JSON accept, bearer-token and
 * language headers taken from the fragment's session.
 */
package app.mylist3;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class AuthorizedRequest extends StringRequest {
    public final MyListProductUpdateFragment fragment;

    public AuthorizedRequest(MyListProductUpdateFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A fresh map is built and the session read on each call, so the headers reflect the token
        // and language current when Volley sends.
        Map<String, String> headers = new HashMap<>();

        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());

        return headers;
    }

}

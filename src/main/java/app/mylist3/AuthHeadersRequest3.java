/*
 * A Volley string request for the list form fragment that attaches JSON, bearer-token and language
 * headers. It reads the owner's loginHelper each time the headers are built.
 */
package app.mylist3;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class AuthHeadersRequest3 extends StringRequest {

    private final MyListFormFragment owner;

    public AuthHeadersRequest3(MyListFormFragment owner, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
    }

    /**
     * Headers are rebuilt on every call, so a token or language change in loginHelper shows up in
     * any later header lookup.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", owner.loginHelper.getBearerToken()));
        headers.put("Accept-Language", owner.loginHelper.getLanguage());
        return headers;
    }
}

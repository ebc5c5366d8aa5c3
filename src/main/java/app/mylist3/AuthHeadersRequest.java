/*
 * A Volley string request whose headers are rebuilt on each getHeaders call from the fragment's
 * loginHelper. The bearer token and language sent are therefore the ones current when Volley sends
 * the request.
 */
package app.mylist3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class AuthHeadersRequest extends StringRequest {
    public final MyListFormFragment fragment;

    public AuthHeadersRequest(MyListFormFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // String.format turns a null token into the literal text null after Bearer.
        headers.put("Authorization", String.format("Bearer %s", fragment.loginHelper.getBearerToken()));
        headers.put("Accept-Language", fragment.loginHelper.getLanguage());
        return headers;
    }
}

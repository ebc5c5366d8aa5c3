/*
 * Volley string request tied to the balance point order update fragment that only supplies
 * headers. It sends a JSON Accept header plus a bearer token and language, both taken from the
 * fragment's session manager at send time.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ListingApiRequest extends StringRequest {

    public final BalancePointOrderUpdateFragment fragment;

    public ListingApiRequest(BalancePointOrderUpdateFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // For example, a bearer token abc gives "Authorization: Bearer abc".
        headers.put("Authorization", String.format("Bearer %s", this.fragment.sessionManager.getBearerToken()));
        headers.put("Accept-Language", this.fragment.sessionManager.getLanguage());

        return headers;
    }
}

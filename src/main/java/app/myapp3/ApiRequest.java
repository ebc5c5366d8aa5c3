/*
 * Volley string request that adds JSON accept, bearer-token and language headers to each call,
 * reading them from the owning order-list fragment's session whenever Volley asks for headers.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class ApiRequest extends StringRequest {
    public final PointOrderListFragment owner;

    public ApiRequest(PointOrderListFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);

        this.owner = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        final HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", "application/json");
        // The owner's session must already be set when the request runs, and a null token is
        // formatted as "Bearer null".
        headers.put("Authorization", String.format("Bearer %s", this.owner.session.getBearerToken()));
        headers.put("Accept-Language", this.owner.session.getLanguage());

        return headers;
    }
}

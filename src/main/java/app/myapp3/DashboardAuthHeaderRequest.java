/*
 * A Volley string request for the dashboard that adds a JSON Accept header plus a bearer token and
 * language taken from the dashboard fragment's session. These are read each time Volley asks for
 * headers.
 */
package app.myapp3;

import java.util.HashMap;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.Map;

public class DashboardAuthHeaderRequest extends StringRequest {
    public final MyAppDashboardFragment owner;

    public DashboardAuthHeaderRequest(MyAppDashboardFragment owner, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // The value is "Bearer " followed by the token, e.g. "Bearer abc".
        headers.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        headers.put("Accept-Language", owner.session.getLanguage());
        return headers;
    }
}

/*
 * Volley string request for the driver report fragment that adds only the JSON Accept header, the
 * session bearer token and the session language. It overrides no parameters, so the method and URL
 * given by the caller fully define the call.
 */
package app.report;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class DriverIconRequest extends StringRequest {
    public final DriverReportFragment fragment;

    public DriverIconRequest(DriverReportFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", "application/json");
        // The token is read from the fragment's session when Volley builds the headers.
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }

}

/*
 * Builds a Volley string request for the invoice screen. Each getHeaders call reads the bearer
 * token and language from the invoice fragment's loginSession. The values are therefore taken when
 * Volley sends the request, not when it is built.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class DriverAuthRequest extends StringRequest {
    public final MyAppInvoiceFragment fragment;

    public DriverAuthRequest(MyAppInvoiceFragment fragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    /**
     * Passing some request headers
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // The header value is "Bearer " followed by the token, so a token abc gives "Bearer abc".
        headers.put("Authorization", String.format("Bearer %s", fragment.loginSession.getBearerToken()));
        headers.put("Accept-Language", fragment.loginSession.getLanguage());
        return headers;
    }
}

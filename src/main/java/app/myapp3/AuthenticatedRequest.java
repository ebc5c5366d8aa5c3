/*
 * Volley string request that carries an invoice form fragment's session details. Volley calls
 * getHeaders and getParams while sending, so each call reads the session's bearer token and
 * language, and the fragment's appViewId, at that moment rather than at construction.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

/**
 * Request with these headers:
 * <ul><li>"Authorization" header to pass the session token</li></ul>
 */
public class AuthenticatedRequest extends StringRequest {
    public final InvoiceFormFragment source;

    public AuthenticatedRequest(final InvoiceFormFragment source, final int method,
                                final String url, final Response.Listener successListener,
                                final Response.ErrorListener errorListener) {
        super(method, url, successListener, errorListener);
        this.source = source;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> params = new HashMap<>();
        params.put("Accept", "application/json");
        // Sent as "Bearer " plus the token; String.format turns a null token into the text null.
        params.put("Authorization", String.format(
                "Bearer %s", source.session.getBearerToken()));
        params.put("Accept-Language", source.session.getLanguage());
        return params;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        // Volley only puts getParams into the body of requests that carry one, such as POST or
        // PUT, so this field is not sent with a GET.
        params.put("app_vuid", source.appViewId);
        return params;
    }
}

/*
 * Builds a Volley string request whose headers are rebuilt from the owning fragment's session
 * every time Volley asks for them, so a token or language changed after construction is still
 * sent.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads one plugin order for PaymentConfirmationFragment with JSON Accept, bearer token and
 * language headers.
 */
public class PluginOrderRequest extends StringRequest {
    public final PaymentConfirmationFragment fragment;

    public PluginOrderRequest(PaymentConfirmationFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // fragment.session must be non-null by the time Volley builds headers, or this throws
        // NullPointerException.
        headers.put("Authorization", String.format("Bearer %s", this.fragment.session.getBearerToken()));
        headers.put("Accept-Language", this.fragment.session.getLanguage());
        return headers;
    }
}

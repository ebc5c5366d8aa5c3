/*
 * Volley string request that attaches JSON Accept, bearer Authorization and Accept-Language
 * headers, reading the token and language from the fragment's settings each time Volley asks for
 * headers rather than when the request is built.
 */
package app.checkout;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class AuthorizedJsonRequest extends StringRequest {
    public final CompletePaymentFragment fragment;

    public AuthorizedJsonRequest(CompletePaymentFragment fragment, int method, String url,
                                 Response.Listener responseListener,
                                 Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on every call; a null token is formatted as the text Bearer null.
        HashMap headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization",
                String.format("Bearer %s", this.fragment.settings.getBearerToken()));
        headers.put("Accept-Language", this.fragment.settings.getLanguage());
        return headers;
    }
}

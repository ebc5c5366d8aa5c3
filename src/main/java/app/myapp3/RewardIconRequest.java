/*
 * A StringRequest whose only override supplies headers; the method, URL and listeners pass to
 * Volley unchanged.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the courier icons for WelbeMexRewardFragment with the bearer token and language from
 * owner.prefs.
 */
public class RewardIconRequest extends StringRequest {

    public final WelbeMexRewardFragment owner;

    public RewardIconRequest(WelbeMexRewardFragment owner, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A fresh map on each call means a token or language change in prefs is picked up whenever
        // Volley asks for headers.
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // If the token is null, String.format sends the literal text "Bearer null".
        headers.put("Authorization", String.format("Bearer %s", owner.prefs.getBearerToken()));
        headers.put("Accept-Language", owner.prefs.getLanguage());
        return headers;
    }
}

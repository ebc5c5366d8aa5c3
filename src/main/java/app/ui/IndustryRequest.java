/*
 * Volley string request that saves the industry chosen in IndustryFragment and reads the auth and
 * language headers from that fragment's session. Volley calls getParams and getHeaders when it
 * builds the request, so both use the fragment's values at send time, not at construction.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class IndustryRequest extends StringRequest {
    public final IndustryFragment owner;

    public IndustryRequest(IndustryFragment owner, int method, String url,
                           final Response.Listener listener,
                           final Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    /** The industry picked in the spinner, which the save sends. */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // String.valueOf writes the number as decimal text, so a selectedPosition of 3 is sent as
        // "3".
        params.put("industry_category", String.valueOf(owner.selectedPosition));
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", "application/json");
        // A null bearer token is formatted as the text "null" rather than leaving out the header.
        headers.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        headers.put("Accept-Language", owner.session.getLanguage());
        return headers;
    }
}

/*
 * Volley string request for DiscountEditDialog that adds JSON accept, bearer-token and language
 * headers from the dialog's prefs. The body and parameters stay Volley's defaults.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class DiscountViewRequest extends StringRequest {

    public final DiscountEditDialog owner;

    public DiscountViewRequest(DiscountEditDialog owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on each call, so the values reflect prefs at the moment Volley reads
        // the headers.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", owner.prefs.getBearerToken()));
        headers.put("Accept-Language", owner.prefs.getLanguage());
        return headers;
    }
}

/*
 * Volley string request for deleting a voucher; it adds JSON, bearer-token and language headers
 * taken from the adapter's preferences.
 */
package app.discount;

import java.util.HashMap;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

public class DiscountDeleteRequest extends StringRequest
{
    public final DiscountAdapter holder;

    public DiscountDeleteRequest(DiscountAdapter holder, int method, String url, Response.Listener listener, Response.ErrorListener errorListener)
    {
        super(method, url, listener, errorListener);
        this.holder = holder;
    }

    @Override
    public Map<String, String> getHeaders()
    {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // Read on every call rather than at construction, so the token and language current at
        // send time are used; a token abc gives "Bearer abc".
        headers.put("Authorization", String.format("Bearer %s", holder.preferences.getBearerToken()));
        headers.put("Accept-Language", holder.preferences.getLanguage());

        return headers;
    }
}

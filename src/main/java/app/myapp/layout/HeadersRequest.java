/*
 * Volley string request that adds JSON accept, bearer-token authorization and language headers,
 * all taken from the menu fragment's helper.
 */
package app.myapp.layout;

import androidx.annotation.NonNull;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class HeadersRequest extends StringRequest {

    private final MyAppMenuFragment fragment;

    public HeadersRequest(@NonNull MyAppMenuFragment fragment,
                          int method,
                          String url,
                          Response.Listener<String> listener,
                          Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format(
                "Bearer %s",
                fragment.helper.getBearerToken()));
        headers.put(
                "Accept-Language",
                fragment.helper.getLanguage());
        return headers;
    }
}

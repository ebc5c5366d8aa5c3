/*
 * Volley string request for bill data. It sends a JSON Accept header, a Bearer token and
 * Accept-Language, read from the fragment's session whenever headers are requested.
 */
package app.melsato;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class BillRequest extends StringRequest {

    public final BillFragment fragment;

    public BillRequest(BillFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);

        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {

        Map<String, String> header = new HashMap<>();
        header.put("Accept", "application/json");
        // Needs fragment.session to be non-null by the time the request is sent.
        header.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        header.put("Accept-Language", fragment.session.getLanguage());
        return header;

    }

}

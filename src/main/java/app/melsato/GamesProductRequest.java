/*
 * Volley string request for games products. It supplies a JSON Accept header, a Bearer
 * Authorization header and Accept-Language taken from the fragment's session whenever Volley
 * builds headers.
 */
package app.melsato;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class GamesProductRequest extends StringRequest {

    public final GamesDetailFragment fragment;

    public GamesProductRequest(GamesDetailFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);

        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {

        Map<String, String> header = new HashMap<>();
        header.put("Accept", "application/json");
        // The fragment's session must be set before this request is added to the queue.
        header.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        header.put("Accept-Language", fragment.session.getLanguage());
        return header;

    }

}

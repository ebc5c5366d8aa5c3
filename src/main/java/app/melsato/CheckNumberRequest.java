/*
 * Volley string request for the number check. It attaches a JSON Accept header, a Bearer
 * Authorization header and Accept-Language from the fragment's session on each header request.
 */
package app.melsato;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class CheckNumberRequest extends StringRequest {

    public final CheckNumberFragment fragment;

    public CheckNumberRequest(CheckNumberFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {

        Map<String, String> header = new HashMap<>();
        header.put("Accept", "application/json");
        // fragment.session must be assigned before this request is queued, or building the headers
        // fails.
        header.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        header.put("Accept-Language", fragment.session.getLanguage());

        return header;

    }

}

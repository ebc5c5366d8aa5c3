/*
 * Both maps are built fresh whenever Volley asks for them, so the headers and the body reflect the
 * fragment's session and lastIconUrl at send time, not at construction.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Authenticated request for MyAppCreateFragment that posts a single "codename" field.
 */
public class CodenameRequest extends StringRequest {

    public final MyAppCreateFragment fragment;

    public CodenameRequest(MyAppCreateFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("Accept", "application/json");
        params.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        params.put("Accept-Language", fragment.session.getLanguage());

        return params;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The field carries whatever lastIconUrl holds when the body is encoded, so it has to be
        // set on the fragment before the request is queued.
        params.put("codename", fragment.lastIconUrl);

        return params;
    }
}

package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

/**
 * Volley string request whose headers come from the SelectMyAppFragment's session each time Volley
 * asks for them. The bearer token and language are therefore read at dispatch time, not when the
 * request is constructed.
 */
public class SessionJsonRequest extends StringRequest {
    public final SelectMyAppFragment fragment;

    public SessionJsonRequest(SelectMyAppFragment fragment, int method, String url,
                    Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);

        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("Accept", "application/json");

        // A null token still yields a header; String.format turns it into the text "Bearer null".
        params.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        params.put("Accept-Language", fragment.session.getLanguage());

        return params;
    }

}

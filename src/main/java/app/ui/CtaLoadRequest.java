/*
 * A Volley string request whose headers are rebuilt on every getHeaders call from the
 * CtaButtonFormDialog's userSession, so a changed token or language applies to each send.
 */
package app.ui;

import java.util.HashMap;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.Map;

public class CtaLoadRequest extends StringRequest {

    public final CtaButtonFormDialog fragment;

    public CtaLoadRequest(CtaButtonFormDialog fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // String.format writes whatever getBearerToken returns after the Bearer prefix; a null
        // token becomes the text "null".
        headers.put("Authorization",
                String.format("Bearer %s",
                        fragment.userSession.getBearerToken()));
        headers.put("Accept-Language", fragment.userSession.getLanguage());
        return headers;
    }
}

/*
 * Byte-array request for template downloads. It sends a bearer token and the language from the
 * host's session as headers, and the type number as a form parameter.
 */
package app.ui;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

public class TypedRequest extends TemplateDownloadFragment.ByteArrayRequest {
    public final TemplateDownloadFragment host;
    public final int type;

    public TypedRequest(TemplateDownloadFragment host, int method, String url, Response.Listener<byte[]> responseListener, Response.ErrorListener errorListener, final int type) {
        super(method, url, responseListener, errorListener);
        this.host = host;
        this.type = type;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Built on each call, so the current token and language are used. The Authorization value
        // is Bearer followed by a space and the token.
        Map<String,String> params = new HashMap<>();
        params.put("Accept", "application/json");
        params.put("Authorization", String.format("Bearer %s", host.session.getBearerToken()));
        params.put("Accept-Language", host.session.getLanguage());
        return params;
    }

    @Override
    public Map<String, String> getParams() {
        // Volley reads these when it builds a request body, as it does for POST or PUT.
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        return params;
    }
}

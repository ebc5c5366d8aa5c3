/*
 * Volley string request that changes a codename. Its form parameters carry the session token and
 * language from the host dialog, the host's current codename as unique_id, and the new codename
 * given to the constructor.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class CodenameRequest extends StringRequest {
    public final ChangeCodenameDialogFragment host;
    public final String codename;

    public CodenameRequest(ChangeCodenameDialogFragment host, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener, final String codename) {
        super(method, url, responseListener, errorListener);
        this.host = host;
        this.codename = codename;
    }

    /**
     * The map is built on each call, so the token is read when Volley builds the request body.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", host.session.getUserToken());
        params.put("hl", host.session.getLanguage());
        params.put("unique_id", host.codename);
        params.put("codename", codename);
        return params;
    }
}

/*
 * Volley string request for a SelectDriverDialog whose form body carries the session's user token
 * and language plus the dialog's partnerVuid; it adds no headers of its own.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class TokenParamsRequest extends StringRequest {
    public final SelectDriverDialog owner;

    public TokenParamsRequest(SelectDriverDialog owner, int method, String url,
                              Response.Listener listener,
                              Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    /**
     * Volley reads this only for requests with a body, such as POST, so the three values are taken
     * when the request is sent.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", owner.session.getUserToken());
        params.put("hl", owner.session.getLanguage());
        params.put("unique_id", owner.partnerVuid);
        return params;
    }
}

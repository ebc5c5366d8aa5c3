/*
 * Builds a Volley string request for the CTA button form dialog. Its headers come from the
 * dialog's user session, and its form parameters pair the dialog's ownerUid with a fixed type of
 * 2. Both maps are rebuilt from the owner's current fields whenever Volley asks for them.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class CtaIconDeleteRequest extends StringRequest {

    public final CtaButtonFormDialog owner;

    public CtaIconDeleteRequest(
            CtaButtonFormDialog owner,
            int method,
            String url,
            Response.Listener listener,
            Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("Accept", "application/json");
        params.put("Authorization", String.format(
                "Bearer %s",
                owner.userSession.getBearerToken()
        ));
        params.put("Accept-Language", owner.userSession.getLanguage());

        return params;
    }

    /**
     * These are the form parameters for the request body: cta_view_uid is read from the owner at
     * call time, and type is always the string "2".
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("cta_view_uid", owner.ownerUid);
        params.put("type", String.valueOf(2));

        return params;
    }

}

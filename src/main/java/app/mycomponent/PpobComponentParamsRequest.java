/*
 * String request that sends only the session token, the language, and the owner's component and
 * app ids as form fields.
 */
package app.mycomponent;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class PpobComponentParamsRequest extends StringRequest {
    /**
     * Every parameter comes from this owner when Volley builds the body, so its session,
     * componentId and appId must be set before sending.
     */
    public final PpobComponentFormFragment owner;

    public PpobComponentParamsRequest(PpobComponentFormFragment owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", owner.session.getUserToken());
        params.put("hl", owner.session.getLanguage());
        params.put("unique_id", owner.componentId);
        params.put("app_unique_id", owner.appId);

        return params;
    }
}

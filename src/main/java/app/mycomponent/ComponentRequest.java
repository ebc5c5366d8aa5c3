/*
 * Volley string request that sends four form parameters taken from its owning fragment: the
 * session's user token and language, plus the fragment's component id and app id. getParams builds
 * a fresh map on every call, so the values are read from the owner whenever Volley asks for them.
 */
package app.mycomponent;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class ComponentRequest extends StringRequest {

    public final CtaFormFragment owner;

    public ComponentRequest(CtaFormFragment owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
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

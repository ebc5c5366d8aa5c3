/*
 * A Volley string request that sends the owner fragment's user token, language, component id and
 * app id as form parameters. The values are read from the owner each time getParams runs, so its
 * session and ids must be set before Volley builds the body.
 */
package app.mycomponent;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class LinkFormComponentParamsRequest extends StringRequest {

    public final MyComponentLinkFormFragment owner;

    public LinkFormComponentParamsRequest(MyComponentLinkFormFragment owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", owner.session.getUserToken());
        params.put("hl", owner.session.getLanguage());
        params.put("unique_id", owner.componentId);
        params.put("app_unique_id", owner.appId);
        return params;
    }
}

/*
 * Builds a Volley string request whose form fields are read from the HTML form fragment each time
 * getParams is called, so values set on the fragment after construction but before sending are the
 * ones used.
 */
package app.mycomponent;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ComponentDetailsRequest extends StringRequest {

    public final MyComponentHtmlFormFragment fragment;

    public ComponentDetailsRequest(MyComponentHtmlFormFragment fragment, int method, String url,
                            Response.Listener<String> responseListener,
                            Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getParams() {
        // A new map is built on every call: token and hl come from the fragment's session, and
        // unique_id and app_unique_id come from its fields.
        Map<String, String> params = new HashMap<>();
        params.put("token", fragment.session.getUserToken());
        params.put("hl", fragment.session.getLanguage());
        params.put("unique_id", fragment.componentId);
        params.put("app_unique_id", fragment.appId);
        return params;
    }
}

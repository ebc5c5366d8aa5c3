/*
 * Builds a Volley string request for the component form fragment whose form fields are taken from
 * that fragment each time getParams is called.
 */
package app.mycomponent;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ComponentParamsRequest extends StringRequest {

    public final ComponentFormFragment fragment;

    public ComponentParamsRequest(ComponentFormFragment fragment, int method, String url,
                           Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getParams() {
        // The token and language come from the fragment's apiHelper, while the two identifiers
        // come straight from the fragment fields.
        Map<String, String> params = new HashMap<>();
        params.put("token", fragment.apiHelper.getUserToken());
        params.put("hl", fragment.apiHelper.getLanguage());
        params.put("unique_id", fragment.componentId);
        params.put("app_unique_id", fragment.appId);
        return params;
    }
}

/*
 * Volley string request whose form body holds the user token, the language, the component id and
 * the app id, all read from the fragment.
 */
package app.mycomponent;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class ComponentFormTokenRequest extends StringRequest {
    public final ComponentFormFragment fragment;

    public ComponentFormTokenRequest(
            ComponentFormFragment fragment,
            int method,
            String url,
            Response.Listener responseListener,
            Response.ErrorListener errorListener
    ) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    /**
     * Volley calls this when it builds the body, so the values are read at send time. Changes to
     * the fragment's componentId or appId after construction still reach the request.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", fragment.apiHelper.getUserToken());
        params.put("hl", fragment.apiHelper.getLanguage());
        params.put("unique_id", fragment.componentId);
        params.put("app_unique_id", fragment.appId);
        return params;
    }
}

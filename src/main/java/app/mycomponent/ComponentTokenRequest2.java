package app.mycomponent;

import java.util.HashMap;
import java.util.Map;

import app.network.ApiRequest;
import app.request.StringApiRequest;

public class ComponentTokenRequest2 extends StringApiRequest {
    public final ComponentFormFragment fragment;

    public ComponentTokenRequest2(
            ComponentFormFragment fragment,
            int method,
            String url,
            ApiRequest.ResponseListener responseListener,
            ApiRequest.ErrorListener errorListener
    ) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    /**
     * Sends the same form fields as the session-based requests, but reads the token and language
     * from apiHelper. The map is rebuilt on each call.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", fragment.apiHelper.getToken());
        params.put("hl", fragment.apiHelper.getLanguage());
        params.put("unique_id", fragment.componentId);
        params.put("app_unique_id", fragment.appId);
        return params;
    }
}

/*
 * Volley string request whose form body carries the session's user token and language plus the
 * text component's componentId and appId from the fragment.
 */
package app.mycomponent;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class TextComponentParamsRequest extends StringRequest {
    public final MyComponentTextFragment fragment;

    public TextComponentParamsRequest(
            MyComponentTextFragment fragment,
            int method,
            String url,
            Response.Listener responseListener,
            Response.ErrorListener errorListener
    ) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    /**
     * The values are read when Volley builds the body, so they reflect the fragment's fields at
     * send time.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", fragment.session.getUserToken());
        params.put("hl", fragment.session.getLanguage());
        params.put("unique_id", fragment.componentId);
        params.put("app_unique_id", fragment.appId);
        return params;
    }
}

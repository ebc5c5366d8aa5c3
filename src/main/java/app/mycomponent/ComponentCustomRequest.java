/*
 * A Volley string request whose form body combines the values given at construction with session
 * and selection state read from the form fragment. getParams reads the fragment only when Volley
 * builds the body, so fragment fields changed after the request is created but before it is sent
 * are the ones that reach the server.
 */
package app.mycomponent;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class ComponentCustomRequest extends StringRequest {
    public final MyComponentFormFragment fragment;

    public final String componentName;
    public final String attribute1;
    public final String attribute2;
    public final int attribute3;

    public ComponentCustomRequest(MyComponentFormFragment fragment, int requestMethod, String url, Response.Listener listener, Response.ErrorListener errorListener, String componentName, String attribute1, String attribute2, int attribute3) {
        super(requestMethod, url, listener, errorListener);
        this.fragment = fragment;
        this.componentName = componentName;
        this.attribute1 = attribute1;
        this.attribute2 = attribute2;
        this.attribute3 = attribute3;
    }

    /**
     * Volley turns this map into a URL-encoded form body for methods that carry a body.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The token and language are fetched from the session manager on each call, not captured
        // when the request was created.
        params.put("token", fragment.sessionManager.getUserToken());
        params.put("hl", fragment.sessionManager.getLanguage());
        params.put("unique_id", fragment.selectedComponentId);
        params.put("app_unique_id", fragment.selectedAppId);
        params.put("name", componentName);
        params.put("attr1", attribute1);
        params.put("attr2", attribute2);
        // The int is sent as a decimal string, for example 5 becomes "5".
        params.put("attr3", String.valueOf(attribute3));
        // backgroundAlpha is read from the fragment at send time, not passed in through the
        // constructor.
        params.put("alpha", String.valueOf(fragment.backgroundAlpha));

        // The icon fields are added only when the icon source is 1 and a URL is set; otherwise
        // both keys are left out of the body rather than sent empty.
        if (fragment.iconSource == 1 && fragment.iconUrl != null) {
            params.put("icon_from", String.valueOf(fragment.iconSource));
            params.put("icon_url", fragment.iconUrl);
        }
        return params;
    }
}

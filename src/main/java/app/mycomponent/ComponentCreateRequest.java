/*
 * Sends a component creation as form parameters. They combine the owning fragment's session token,
 * language and ids with the name and attribute value passed in. Volley reads the parameters
 * through getParams when it sends the request, so the owner's fields are taken as they are at send
 * time, not at construction.
 */
package app.mycomponent;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class ComponentCreateRequest extends StringRequest {
    public final PpobComponentFormFragment owner;
    public final String name;
    public final String attributeValue;

    public ComponentCreateRequest(PpobComponentFormFragment owner,
                                  int method, String url,
                                  Response.Listener listener,
                                  Response.ErrorListener errorListener,
                                  String name, String attributeValue) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.name = name;
        this.attributeValue = attributeValue;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        String userToken = owner.session.getUserToken();
        params.put("token", userToken);
        params.put("hl", owner.session.getLanguage());
        params.put("unique_id", owner.componentId);
        params.put("app_unique_id", owner.appId);
        params.put("name", name);
        params.put("attr1", attributeValue);
        // Icon fields are added only when iconSource is exactly 1 and iconUrl is non-null. For
        // example, iconSource 0, or 1 with a null URL, sends neither icon_from nor icon_url.
        if (owner.iconSource == 1 && owner.iconUrl != null) {
            params.put("icon_from", String.valueOf(owner.iconSource));
            params.put("icon_url", owner.iconUrl);
        }
        return params;
    }
}

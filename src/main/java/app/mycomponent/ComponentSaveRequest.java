/*
 * Volley string request that saves a text component for the selected app. Headers carry a JSON
 * accept type plus the session's bearer token and language. The form body carries the name, one
 * attribute, a fixed category of 0 and the owner's current background alpha.
 */
package app.mycomponent;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ComponentSaveRequest extends StringRequest {
    public final MyComponentTextFormFragment owner;

    public final String componentName;
    public final String attribute1;

    public ComponentSaveRequest(MyComponentTextFormFragment owner, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener, String componentName, String attribute1) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
        this.componentName = componentName;
        this.attribute1 = attribute1;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();

        params.put("Accept", "application/json");
        // Read when Volley builds the headers, not at construction, so a token refreshed in the
        // meantime is used.
        params.put("Authorization", String.format("Bearer %s", owner.sessionManager.getBearerToken()));
        params.put("Accept-Language", owner.sessionManager.getLanguage());

        return params;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        params.put("app_uid", owner.selectedAppId);

        params.put("name", componentName);
        params.put("attr1", attribute1);

        params.put("category", String.valueOf(0));
        params.put("alpha", String.valueOf(owner.backgroundAlpha));

        // Icon fields are added only when iconSource is 1 and iconUrl is set; with source 0, or
        // with source 1 and no URL, the server gets no icon parameters at all.
        if (owner.iconSource == 1) {
            if (owner.iconUrl != null) {
                params.put("icon_from", String.valueOf(owner.iconSource));
                params.put("icon_url", owner.iconUrl);
            }
        }

        return params;
    }
}

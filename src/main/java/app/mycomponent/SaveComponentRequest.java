/*
 * Builds the Volley request that saves a component from the link fragment. The body carries the
 * app id, name, two attributes and a fixed category, and the headers carry the bearer token and
 * language from the fragment's session. Icon fields are added only in icon mode 1 with a URL.
 */
package app.mycomponent;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class SaveComponentRequest extends StringRequest {

    public final MyComponentLinkFragment owner;
    public final String componentName;
    public final String attribute1;
    public final String attribute2;

    public SaveComponentRequest(MyComponentLinkFragment owner, int method, String url, Response.Listener listener,
                                Response.ErrorListener errorListener, String componentName, String attribute1, String attribute2){
        super(method, url, listener, errorListener);
        this.owner = owner;

        this.componentName = componentName;
        this.attribute1 = attribute1;
        this.attribute2 = attribute2;
    }

    @Override
    public Map<String, String> getParams() {
        // Volley calls this when it builds the body, so owner.appId and the icon fields are read
        // at send time, not at construction.
        Map<String, String> params = new HashMap<String, String>();
        params.put("app_uid", this.owner.appId);
        params.put("name", this.componentName);
        params.put("attr1", attribute1);
        params.put("attr2", attribute2);

        // The same category, 3, is sent as the string "3" for every request of this class.
        int category = 3;
        params.put("category", String.valueOf(category));

        // With iconMode 1 and a URL, icon_from is sent as "1" along with icon_url; a null URL or
        // any other mode sends neither field.
        if(this.owner.iconMode == 1 && this.owner.iconUrl != null) {
            params.put("icon_from", String.valueOf(owner.iconMode));
            params.put("icon_url", this.owner.iconUrl);
        }

        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", this.owner.session.getBearerToken()));
        headers.put("Accept-Language", this.owner.session.getLanguage());

        return headers;
    }

}

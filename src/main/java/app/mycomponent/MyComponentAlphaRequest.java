/*
 * String request whose form body combines the session token and language from owner.apiHelper, the
 * ids held on the owner, and the name and attribute values given at construction. Volley calls
 * getParams when it builds the body, so the owner's alpha and icon fields are read at send time
 * rather than at construction.
 */
package app.mycomponent;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class MyComponentAlphaRequest extends StringRequest {
    public final ComponentFormFragment owner;
    public final String name;
    public final String attribute1;
    public final String attribute2;
    public final String attribute3;
    /**
     * This number is sent as its decimal string under attr4.
     */
    public final int attribute4;

    public MyComponentAlphaRequest(ComponentFormFragment owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String name, String attribute1, String attribute2, String attribute3, int attribute4) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.name = name;
        this.attribute1 = attribute1;
        this.attribute2 = attribute2;
        this.attribute3 = attribute3;
        this.attribute4 = attribute4;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", owner.apiHelper.getUserToken());
        params.put("hl", owner.apiHelper.getLanguage());
        params.put("unique_id", owner.componentId);
        params.put("app_unique_id", owner.appId);
        params.put("name", name);
        params.put("attr1", attribute1);
        params.put("attr3", attribute2);
        params.put("attr2", attribute3);
        params.put("attr4",String.valueOf(attribute4));
        params.put("alpha", String.valueOf(owner.alpha));
        // icon_from and icon_url are added only when pendingResult is 1 and iconUrl is set, and
        // otherwise neither key is sent. For example, pendingResult 1 with a URL sends icon_from=1
        // plus that URL.
        if (owner.pendingResult == 1 && owner.iconUrl != null) {
            params.put("icon_from", String.valueOf(owner.pendingResult));
            params.put("icon_url", owner.iconUrl);
        }

        return params;
    }
}

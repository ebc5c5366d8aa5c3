/*
 * String request that posts the session token and language, the owner's appId, and the name and
 * three attribute values. Unlike the alpha and save requests, it sends no unique_id and no alpha,
 * and the owner's fields are read when Volley builds the body.
 */
package app.mycomponent;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class MyComponentAttrRequest extends StringRequest {
    public final MyComponentHtmlFragment owner;
    public final String name;
    public final String attribute1;
    public final String attribute2;
    public final String attribute3;

    public MyComponentAttrRequest(MyComponentHtmlFragment owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String name, String attribute1, String attribute2, String attribute3) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.name = name;
        this.attribute1 = attribute1;
        this.attribute2 = attribute2;
        this.attribute3 = attribute3;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", owner.session.getUserToken());
        params.put("hl", owner.session.getLanguage());
        params.put("app_unique_id", owner.appId);
        params.put("name", name);
        params.put("attr1", attribute1);
        params.put("attr2", attribute2);
        params.put("attr3", attribute3);
        // The icon fields are added only when owner.iconSource is 1 and owner.iconUrl is not null,
        // so icon_from, when present, always carries 1.
        if (owner.iconSource == 1 && owner.iconUrl != null) {
            params.put("icon_from", String.valueOf(owner.iconSource));
            params.put("icon_url", owner.iconUrl);
        }

        return params;
    }
}

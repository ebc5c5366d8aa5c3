/*
 * String request for saving a text component that sends, as form fields, the session token and
 * language, the owner's component and app ids, the name, one attribute, and the owner's background
 * alpha.
 */
package app.mycomponent;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class MyComponentSaveRequest extends StringRequest {
    public final MyComponentTextFragment owner;
    public final String name;
    public final String attribute1;

    public MyComponentSaveRequest(MyComponentTextFragment owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String name, String attribute1) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.name = name;
        this.attribute1 = attribute1;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", owner.session.getUserToken());
        params.put("hl", owner.session.getLanguage());
        params.put("unique_id", owner.componentId);
        params.put("app_unique_id", owner.appId);
        params.put("name", name);
        params.put("attr1", attribute1);
        // backgroundAlpha is read when the body is built, so a seek bar change made before sending
        // is included.
        params.put("alpha", String.valueOf(owner.backgroundAlpha));
        // Icon fields are sent only when imageSource is 1 and iconUrl is set. For example,
        // imageSource 1 with a URL sends icon_from=1 plus icon_url.
        if (owner.imageSource == 1 && owner.iconUrl != null) {
            params.put("icon_from", String.valueOf(owner.imageSource));
            params.put("icon_url", owner.iconUrl);
        }

        return params;
    }
}

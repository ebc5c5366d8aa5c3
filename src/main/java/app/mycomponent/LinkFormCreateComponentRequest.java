/*
 * Volley string request that creates a link component for MyComponentLinkFormFragment. Credentials
 * travel in the form body as token and hl rather than in headers. The name and two attributes are
 * fixed at construction, while ids and icon data are read from the owner when parameters are
 * built.
 */
package app.mycomponent;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class LinkFormCreateComponentRequest extends StringRequest {
    
    public final MyComponentLinkFormFragment owner;
    public final String name;

    public final String attr1;

    public LinkFormCreateComponentRequest(MyComponentLinkFormFragment owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String name, String attr1, String attr2) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.name = name;
        this.attr1 = attr1;
        this.attr2 = attr2;
    }

    public final String attr2;

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", this.owner.session.getUserToken());
        params.put("hl", this.owner.session.getLanguage());
        params.put("unique_id", this.owner.componentId);
        params.put("app_unique_id", this.owner.appId);
        params.put("name", this.name);
        params.put("attr1", this.attr1);
        params.put("attr2", this.attr2);
        MyComponentLinkFormFragment fragment = this.owner;
        int imageSource = fragment.imageSource;
        // Icon fields are sent only for source 1 with a non-null URL. For example, imageSource 1
        // and a set iconUrl add icon_from "1" and icon_url; in every other case the request
        // carries no icon fields.
        if (imageSource == 1 && fragment.iconUrl != null) {
            params.put("icon_from", String.valueOf(imageSource));
            params.put("icon_url", this.owner.iconUrl);
        }
        return params;
    }
}

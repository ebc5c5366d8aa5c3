/*
 * Volley string request that creates a component for the PPOB form fragment. It sends the name and
 * attr1 captured at construction, plus the user token, language and app id read from the owner
 * when the body is built. Icon fields are added for one icon source only.
 */
package app.mycomponent;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class CreateComponentRequest extends StringRequest {

    public final String name;
    public final String attr1;

    public final MyComponentPpobFormFragment owner;

    public CreateComponentRequest(MyComponentPpobFormFragment owner,
                           int method,
                           String url,
                           Response.Listener<String> listener,
                           Response.ErrorListener errorListener,
                           String name,
                           String attr1
    ) {
        super(method, url, listener, errorListener);

        this.owner = owner;
        this.name = name;
        this.attr1 = attr1;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();

        params.put("token", this.owner.session.getUserToken());
        params.put("hl", this.owner.session.getLanguage());

        params.put("app_unique_id", this.owner.appId);
        params.put("name", this.name);
        params.put("attr1", this.attr1);

        // add icon info
        int iconSource = this.owner.iconSource;
        // Icon fields are sent only when iconSource is 1 and a URL exists. For any other source,
        // or a null URL, neither icon_from nor icon_url appears in the body.
        if (iconSource == 1 && this.owner.iconUrl != null) {
            params.put("icon_from", String.valueOf(iconSource));
            params.put("icon_url", this.owner.iconUrl);
        }

        return params;
    }
}

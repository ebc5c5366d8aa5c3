/*
 * A Volley string request that saves a map component. It adds bearer-token and language headers
 * from the owner's session. As form parameters it sends the name, the app id, a fixed category of
 * 2 and, when the icon came from source 1, the icon URL.
 */
package app.mycomponent;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class MapComponentSaveRequest extends StringRequest {
    public final MapComponentFormFragment owner;
    public final String name;

    public MapComponentSaveRequest(MapComponentFormFragment owner, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, String name) {
        super(method, url, responseListener, errorListener);

        this.owner = owner;
        this.name = name;
    }

    /**
     * Both maps are built from the owner's fields each time they are requested, so they reflect
     * the session and form state at that moment rather than at construction.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> map = new HashMap<>();
        map.put("Accept", "application/json");
        map.put("Authorization", String.format("Bearer %s", this.owner.session.getBearerToken()));
        map.put("Accept-Language", this.owner.session.getLanguage());

        return map;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("name", this.name);
        map.put("app_uid", this.owner.appId);
        map.put("category", String.valueOf(2));

        // Icon from
        int source = this.owner.iconSource;
        // Icon fields are added only when the source is 1 and a URL exists. For example, source 0
        // or a null URL leaves out both icon_from and icon_url, so only name, app_uid and category
        // are sent.
        if (source == 1 && this.owner.iconUrl != null) {
            map.put("icon_from", String.valueOf(source));
            map.put("icon_url", this.owner.iconUrl);
        }

        return map;
    }

}

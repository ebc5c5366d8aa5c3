/*
 * Volley request that creates a map component. The headers ask for JSON and carry a bearer token
 * and the language from the fragment's session. The form body carries the name, a fixed category,
 * and the icon fields only when an icon URL was chosen.
 */
package app.mycomponent;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class MapFormCreateComponentRequest extends StringRequest {
    public final MyComponentMapFormFragment fragment;
    public final String name;

    public MapFormCreateComponentRequest(
            MyComponentMapFormFragment fragment,
            int method,
            String url,
            Response.Listener responseListener,
            Response.ErrorListener errorListener,
            String name
    ) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
        this.name = name;
    }

    @Override
    public Map<String, String> getHeaders() {
        final Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // Example: a bearer token "abc" produces the header value "Bearer abc".
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        // The category is always sent as the string "2".
        params.put("category", String.valueOf(2));
        // Example: iconMode 1 with iconUrl set adds icon_from "1" and icon_url. iconMode 1 with a
        // null iconUrl, or any other mode, sends only name and category.
        if (fragment.iconMode == 1 && fragment.iconUrl != null) {
            params.put("icon_from", String.valueOf(fragment.iconMode));
            params.put("icon_url", fragment.iconUrl);
        }
        return params;
    }
}

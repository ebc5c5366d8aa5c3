/*
 * Sends a create request for a custom component through Volley. Authorization, Accept and language
 * go in headers built from the host's session, and the body carries the name, the app uid, a fixed
 * category and optional icon fields. Both maps are rebuilt from the host each time Volley asks for
 * them.
 */
package app.mycomponent;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class CustomCreateComponentCreateRequest extends StringRequest {
    public final MyComponentCustomCreateFormFragment host;
    public final String name;
    public CustomCreateComponentCreateRequest(MyComponentCustomCreateFormFragment host, int method, String url, Response.Listener responseListener,
                                   Response.ErrorListener errorListener, String name) {
        super(method, url, responseListener, errorListener);
        this.host = host;
        // Only the name is fixed here. Every other sent value is read from host when headers or
        // params are built.
        this.name = name;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map on each call means a token refreshed in the session is picked up.
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // String.format turns a null bearer token into the text "Bearer null".
        headers.put("Authorization", String.format("Bearer %s", host.userSession.getBearerToken()));
        headers.put("Accept-Language", host.userSession.getLanguage());
        return headers;
    }

    /**
     * category is always "7". icon_from and icon_url are sent together only when pendingResult is
     * 1 and iconUrl is set; otherwise no icon fields are sent.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        // The app id is sent under the key "app_uid".
        params.put("app_uid", host.appId);
        params.put("category", String.valueOf(7));
        if (host.pendingResult == 1 && host.iconUrl != null) {
            // The branch requires pendingResult to be 1, so icon_from here is always "1".
            params.put("icon_from", String.valueOf(host.pendingResult));
            params.put("icon_url", host.iconUrl);
        }
        return params;
    }
}

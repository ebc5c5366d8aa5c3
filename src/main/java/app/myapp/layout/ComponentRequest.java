/*
 * Volley string request for the preview fragment's component calls. It adds an accept header for
 * JSON, a bearer token and the language, all read from the fragment's session prefs each time
 * Volley asks for headers.
 */
package app.myapp.layout;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class ComponentRequest extends StringRequest {
    public final MyAppPreviewFragment componentFragment;

    public ComponentRequest(MyAppPreviewFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.componentFragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // If the token is null, String.format writes the text "null" after "Bearer ".
        headers.put("Authorization", String.format("Bearer %s", componentFragment.sessionPrefs.getBearerToken()));
        headers.put("Accept-Language", componentFragment.sessionPrefs.getLanguage());
        return headers;
    }
}

/*
 * Builds a Volley string request whose headers come from the fragment's session and whose form
 * parameters come from the fragment's appViewId and uniqueName. Both are read when Volley asks for
 * them, not when the request is constructed.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Activates a plugin's free trial for the app shown by ShowPluginFragment, with JSON Accept,
 * bearer token and language headers.
 */
public class PluginTrialRequest extends StringRequest {
    public final ShowPluginFragment fragment;

    public PluginTrialRequest(ShowPluginFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", this.fragment.session.getBearerToken()));
        headers.put("Accept-Language", this.fragment.session.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        // Volley encodes this map as a form-urlencoded body only for methods that carry a body,
        // such as POST. With GET these values are not sent.
        Map<String, String> params = new HashMap<>();
        params.put("view_uid", this.fragment.appViewId);
        params.put("unique_name", this.fragment.uniqueName);
        return params;
    }
}

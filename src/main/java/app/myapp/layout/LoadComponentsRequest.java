/*
 * Builds a Volley string request whose form body carries the user token, language and the app's
 * unique id, read from the menu fragment when Volley asks for parameters. Method, URL and both
 * listeners come from the caller and go straight to StringRequest.
 */
package app.myapp.layout;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class LoadComponentsRequest extends StringRequest {

    public final MyAppMenuFragment fragment;

    public LoadComponentsRequest(MyAppMenuFragment fragment, int method,
                                 String url, Response.Listener listener,
                                 Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    /**
     * Values are read at call time, so they reflect the fragment's helper and app state when the
     * request is sent, not when it was constructed.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token",
                this.fragment.helper.getUserToken());
        params.put("hl",
                this.fragment.helper.getLanguage());
        params.put("unique_id",
                this.fragment.app.uniqueId);
        return params;
    }
}

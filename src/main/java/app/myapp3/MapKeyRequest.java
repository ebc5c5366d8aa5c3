/*
 * Volley string request that sends a map key as form parameters, together with the session's user
 * token, its language and the fragment's app id. It adds no custom headers.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class MapKeyRequest extends StringRequest {
    public final MyAppKeyFragment fragment;
    public final String mapKey;

    public MapKeyRequest(MyAppKeyFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String mapKey) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
        this.mapKey = mapKey;
    }

    @Override
    public Map<String, String> getParams() {
        // The values are read when Volley builds the body, so they reflect the session and
        // fragment as they are at send time.
        HashMap<String, String> data = new HashMap<>();
        data.put("token", fragment.session.getUserToken());
        data.put("hl", fragment.session.getLanguage());
        data.put("unique_id", fragment.appId);
        data.put("map_key", mapKey);
        return data;
    }
}

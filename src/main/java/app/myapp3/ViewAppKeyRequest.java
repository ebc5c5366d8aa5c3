/*
 * Volley string request whose form body carries the session's user token and language plus the app
 * id of the owning MyAppKeyFragment.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class ViewAppKeyRequest extends StringRequest {
    public final MyAppKeyFragment parent;

    public ViewAppKeyRequest(MyAppKeyFragment parent, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.parent = parent;
    }

    /**
     * The values are read from the parent each time Volley builds the body, not when the request
     * is created.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", parent.session.getUserToken());
        params.put("hl", parent.session.getLanguage());
        params.put("unique_id", parent.appId);

        return params;
    }
}

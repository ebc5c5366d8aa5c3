/*
 * Builds the form body of a Volley string request that sends the app's unique id, together with
 * the user token and language taken from the owning dashboard fragment's session.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import app.model.AppInfo;

public class GenerateAppUpdateRequest extends StringRequest {
    public final MyAppDashboardFragment owner;
    public final AppInfo params;

    public GenerateAppUpdateRequest(MyAppDashboardFragment owner, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, AppInfo params) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.params = params;
    }

    /**
     * Volley calls this when it builds the body of a POST or PUT, so the token and language are
     * read at send time.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> p = new HashMap<>();
        p.put("token", owner.session.getUserToken());
        p.put("hl", owner.session.getLanguage());
        p.put("unique_id", params.uniqueId);
        return p;
    }
}

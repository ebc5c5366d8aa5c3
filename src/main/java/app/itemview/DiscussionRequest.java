/*
 * A Volley string request that builds its form parameters from the discussion child fragment's
 * prefs helper and ids at send time.
 */
package app.itemview;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class DiscussionRequest extends StringRequest {

    public final DiscussionChildFragment fragment;

    public DiscussionRequest(DiscussionChildFragment fragment, int method, String url, Response.Listener responseListener,
                             Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getParams() {
        // Values are read when Volley asks for parameters, so the fragment's helper and ids must
        // already be set. A missing intent extra puts a null id into the map.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", fragment.helper.getUserToken());
        params.put("hl", fragment.helper.getLanguage());
        params.put("view_uid", fragment.listViewId);
        params.put("discussion_view_uid", fragment.discussionViewId);
        return params;
    }
}

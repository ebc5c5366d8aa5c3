/*
 * Posts a discussion delete through Volley as a form request. The body is built in getParams from
 * the owning adapter's session and the discussion's view id.
 */
package account.order;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class DiscussionDeleteRequest extends StringRequest {

    public final DiscussionListAdapter owner;
    public final String viewUid;

    public DiscussionDeleteRequest(DiscussionListAdapter owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String viewUid) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.viewUid = viewUid;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", owner.session.getUserToken());
        params.put("hl", owner.session.getLanguage());
        params.put("view_uid", viewUid);
        return params;
    }
}

/*
 * Form request that posts one comment on a listing. The token and language come from the
 * fragment's session when the request is sent.
 */
package app.itemview;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class DiscussionAddRequest extends StringRequest {

    public final ItemDiscussionFragment fragment;
    public final String comment;

    public DiscussionAddRequest(
            ItemDiscussionFragment fragment, int method, String url,
            Response.Listener responseListener, Response.ErrorListener errorListener,
            String comment
    ) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", fragment.session.getUserToken());
        params.put("hl", fragment.session.getLanguage());
        // listViewId comes from the activity's intent, so it is absent if that extra was never
        // supplied.
        params.put("view_uid", fragment.listViewId);
        // The comment text is fixed at construction, so later edits in the field do not change
        // this request.
        params.put("comment", comment);
        return params;
    }
}

/*
 * Volley string request that sends a new discussion comment. Its form parameters come from the
 * owning add-comment fragment's session and ids, plus the comment text fixed at construction.
 */
package app.itemview;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class AddCommentRequest extends StringRequest {

    //variables
    public final DiscussionChildAddFragment fragment;
    public final String comment;

    public AddCommentRequest(DiscussionChildAddFragment fragment,
                             int method, String requestUrl,
                             Response.Listener listener, Response.ErrorListener errorListener, String comment) {

        super(method, requestUrl, listener, errorListener);

        this.fragment = fragment;
        this.comment = comment;
    }

    /**
     * Volley reads these when it encodes the body, so the token and language come from the session
     * at send time. The fragment's item and discussion ids must be set by then.
     */
    @Override
    public Map<String, String> getParams() {

        Map<String, String> params = new HashMap<>();

        params.put("token", fragment.sessionManager.getUserToken());
        params.put("hl", fragment.sessionManager.getLanguage());
        params.put("view_uid", fragment.itemViewId);
        params.put("discussion_view_uid", fragment.discussionViewId);
        params.put("comment", comment);

        return params;
    }
}

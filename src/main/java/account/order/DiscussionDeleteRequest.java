package account.order;

import java.util.HashMap;
import java.util.Map;

/**
 * Delete request for one discussion. getParams reads the token and language from the owner's
 * session on each call rather than keeping copies.
 */
public class DiscussionDeleteRequest extends s2.l_2 {

    public final DiscussionListAdapter owner;
    public final String viewUid;

    public DiscussionDeleteRequest(DiscussionListAdapter owner, int method, String url, r2.l_2.b_2 listener, r2.l_2.a_2 errorListener, String viewUid) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.viewUid = viewUid;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", owner.session.getUserToken());
        params.put("hl", owner.session.getLanguage());
        // view_uid is the only key naming which discussion to delete.
        params.put("view_uid", viewUid);
        return params;
    }
}

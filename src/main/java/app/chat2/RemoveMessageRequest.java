/*
 * Volley string request that removes one message, sending its view UID with the session token,
 * language and both conversation ends as form parameters.
 */
package app.chat2;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class RemoveMessageRequest extends StringRequest {
    public final MessageConversationFragment fragment;
    public final String viewUid;

    /**
     * The fragment and viewUid are stored after super, and getParams reads them only when Volley
     * builds the body, so session values are taken at send time.
     */
    public RemoveMessageRequest(MessageConversationFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String viewUid) {
        super(method, url, listener, errorListener);

        this.fragment = fragment;
        this.viewUid = viewUid;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", fragment.session.getUserToken());
        params.put("hl", fragment.session.getLanguage());
        params.put("view_uid", viewUid);
        params.put("from_type", String.valueOf(fragment.fromType));
        params.put("from_view_uid", fragment.fromViewUid);
        params.put("to_type", String.valueOf(fragment.toType));
        params.put("to_view_uid", fragment.toViewUid);

        return params;
    }
}

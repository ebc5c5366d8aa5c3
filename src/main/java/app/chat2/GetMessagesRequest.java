package app.chat2;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Get messages data
 */
public class GetMessagesRequest extends StringRequest {
    public final MessageConversationFragment fragment;

    /**
     * Constructor
     *
     * @param method     request method
     * @param url        request url
     * @param listener   response listener
     * @param errorListener  error listener
     */
    public GetMessagesRequest(MessageConversationFragment messageConversation,
                              int method,
                              String url,
                              Response.Listener listener,
                              Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        fragment = messageConversation;
    }

    /**
     * A GET sends no body params, so the user travels here as the bearer token, read at send time
     * from the fragment's session (the help chat names its own side "-").
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> paramList = new HashMap<>();
        paramList.put("token", fragment.session.getUserToken());
        paramList.put("hl", fragment.session.getLanguage());
        paramList.put("from_type", String.valueOf(fragment.fromType));
        paramList.put("from_view_uid", fragment.fromViewUid);
        return paramList;
    }
}

/*
 * Builds the request for the file types allowed for upload, describing only the fragment's own
 * side. Params carry the session's user token and language together with fromType and fromViewUid,
 * and no receiver. No headers are overridden, so no bearer token is added, unlike the send and
 * conversation requests.
 */
package app.chat2;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Get upload file types data
 */
public class GetUploadFileTypeRequest extends StringRequest {
    public final MessageConversationFragment fragment;

    /**
     * Constructor
     *
     * @param method     request method
     * @param url        request url
     * @param listener   response listener
     * @param errorListener  error listener
     */
    public GetUploadFileTypeRequest(MessageConversationFragment messageConversation,
                                    int method,
                                    String url,
                                    Response.Listener listener,
                                    Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        fragment = messageConversation;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> paramList = new HashMap<>();
        // Token and language are read from the session when Volley asks for params, so a change
        // made after construction is picked up.
        paramList.put("token", fragment.session.getUserToken());
        paramList.put("hl", fragment.session.getLanguage());
        paramList.put("from_type", String.valueOf(fragment.fromType));
        paramList.put("from_view_uid", fragment.fromViewUid);
        return paramList;
    }
}

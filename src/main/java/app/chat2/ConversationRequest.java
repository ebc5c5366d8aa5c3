/*
 * Builds the request for one conversation between two parties. All values are read from the
 * fragment and its session when Volley asks for headers or params, not when the request is built.
 * Headers carry the bearer token and language, and params name the sender and receiver by type and
 * view uid.
 */
package app.chat2;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * Get conversation data
 */
public class ConversationRequest extends MessageConversationFragment.ByteArrayRequest {
    public final MessageConversationFragment chat;

    /**
     * Constructor
     *
     * @param method     request method
     * @param url        request url
     * @param listener   response listener
     * @param errorListener  error listener
     */
    public ConversationRequest(MessageConversationFragment chat,
                               int method,
                               String url,
                               Response.Listener listener,
                               Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.chat = chat;
    }

    /**
     * @return use bearer token as authorization
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", chat.session.getBearerToken()));
        headers.put("Accept-Language", chat.session.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The types pass through String.valueOf because Volley params are a string-to-string map,
        // while the uids go in as they are.
        params.put("from_type", String.valueOf(chat.fromType));
        params.put("from_view_uid", chat.fromViewUid);
        params.put("to_type", String.valueOf(chat.toType));
        params.put("to_view_uid", chat.toViewUid);

        return params;
    }
}

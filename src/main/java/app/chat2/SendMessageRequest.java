/*
 * Builds the POST request for one chat message. Headers take the bearer token and language from
 * the fragment's session. Params name the sender and receiver from the fragment, plus the message
 * text fixed at construction. Party values are read when Volley asks for them, but the text is
 * held in the request itself, so the sent text does not follow later edits to the input box.
 */
package app.chat2;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Get send message data
 */
public class SendMessageRequest extends StringRequest {
    public final MessageConversationFragment fragment;
    public final String message;

    /**
     * Constructor
     *
     * @param method     request method
     * @param url        request url
     * @param listener   response listener
     * @param errorListener  error listener
     */
    public SendMessageRequest(MessageConversationFragment messageConversation,
                              int method,
                              String url,
                              Response.Listener listener,
                              Response.ErrorListener errorListener,
                              String message) {
        super(method, url, listener, errorListener);
        fragment = messageConversation;
        // The text is stored here because the input box is cleared right after the request is
        // built.
        this.message = message;
    }

    /**
     * @return use bearer token as authorization
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> paramList = new HashMap<>();
        paramList.put("from_type", String.valueOf(fragment.fromType));
        paramList.put("from_view_uid", fragment.fromViewUid);
        paramList.put("to_type", String.valueOf(fragment.toType));
        paramList.put("to_view_uid", fragment.toViewUid);
        // Volley form-encodes these params into the POST body.
        paramList.put("message", message);
        return paramList;
    }
}

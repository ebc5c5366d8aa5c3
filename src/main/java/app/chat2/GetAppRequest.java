package app.chat2;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Get app data
 */
public class GetAppRequest extends StringRequest {
    public final MessageConversationFragment fragment;

    /**
     * Constructor
     *
     * @param method     request method
     * @param url        request url
     * @param listener   response listener
     * @param errorListener  error listener
     */
    public GetAppRequest(MessageConversationFragment messageConversation,
                       int method,
                       String url,
                       Response.Listener listener,
                       Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        fragment = messageConversation;
    }

    /**
     * @return use bearer token as authorization
     */
    @Override
    public Map<String, String> getHeaders() {
        // Only headers are supplied. No body params are sent, whatever method the caller picks.
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }
}

package app.chat2;

import java.util.HashMap;
import java.util.Map;

public class OwnerMessageRequest extends s2.l_2 {
    public final ReadOnlyMessageFragment fragment;

    public OwnerMessageRequest(ReadOnlyMessageFragment fragment, int method, String url,
                                r2.l_2.b_2 responseListener, r2.l_2.a_2 errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Built on each call from fragment.session, which must be set before the request is
        // queued. The token is sent as a Bearer Authorization header.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }
}

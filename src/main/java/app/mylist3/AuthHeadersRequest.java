package app.mylist3;

import java.util.HashMap;
import java.util.Map;

public class AuthHeadersRequest extends s2.l_2 {
    public final MyListFormFragment fragment;

    public AuthHeadersRequest(MyListFormFragment fragment, int method, String url, r2.l_2.b_2 listener, r2.l_2.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    /**
     * Headers are built on each call, so the auth token and language are read from loginHelper at
     * send time. The server is asked for a JSON reply.
     */
    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = com.appsflyer.internal.e.g("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", fragment.loginHelper.getAuthToken()));
        headers.put("Accept-Language", fragment.loginHelper.getLanguage());
        return headers;
    }
}

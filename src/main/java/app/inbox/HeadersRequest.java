package app.inbox;

import java.util.HashMap;
import java.util.Map;

public class HeadersRequest extends s2.l_2 {

    public final MainFragment fragment;

    public HeadersRequest(MainFragment fragment, int method, String url, r2.l_2.b_2 responseListener, r2.l_2.a_2 errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format(
                "Bearer %s",
                fragment.prefs.getAccessToken()));
        headers.put("Accept-Language", fragment.prefs.getLanguage());
        return headers;
    }
}

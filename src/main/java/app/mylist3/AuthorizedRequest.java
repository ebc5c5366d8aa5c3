package app.mylist3;

import java.util.HashMap;
import java.util.Map;

import s2.l_2;

/**
 * Request whose headers carry JSON accept, a bearer token and the language, read from the
 * fragment's session when built.
 */
public class AuthorizedRequest extends l_2 {
    public final MyListProductFragment2 fragment;

    public AuthorizedRequest(MyListProductFragment2 fragment, int method, String url, r2.l_2.b_2 listener, r2.l_2.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();

        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());

        return headers;
    }

}

package app.ui;

import java.util.HashMap;
import java.util.Map;

public class SessionJsonRequest extends s2.l {
    public final SelectMyAppFragment fragment;

    public SessionJsonRequest(SelectMyAppFragment fragment, int method, String url,
                    r2.l.b responseListener, r2.l.a errorListener) {
        super(method, url, responseListener, errorListener);

        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("Accept", "application/json");

        // Header values come from the fragment's session at send time. With no token the header
        // reads "Bearer null".
        params.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        params.put("Accept-Language", fragment.session.getLanguage());

        return params;
    }

}

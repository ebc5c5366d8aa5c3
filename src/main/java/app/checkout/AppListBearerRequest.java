package app.checkout;

import java.util.Map;

public class AppListBearerRequest extends s2.l_2 {

    public final WebFragment fragment;

    public AppListBearerRequest(final WebFragment fragment, int get, String baseUrl, r2.l_2.b_2 responseListener, r2.l_2.a_2 errorListener) {
        super(get, baseUrl, responseListener, errorListener);
        this.fragment = fragment;
    }

    /**
     * Token and language come from fragment.prefs rather than a session, and are read each time
     * headers are built.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = com.appsflyer.internal.e.g("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", fragment.prefs.getAuthToken()));
        headers.put("Accept-Language", fragment.prefs.getLanguage());
        return headers;
    }
}

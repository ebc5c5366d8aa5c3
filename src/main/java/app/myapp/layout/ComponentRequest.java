package app.myapp.layout;

import java.util.HashMap;
import java.util.Map;

/**
 * Same headers as the template list request, but the token and language come from the preview
 * fragment's sessionPrefs, read again on each call.
 */
public class ComponentRequest extends s2.l_2 {
    public final MyAppPreviewFragment componentFragment;

    public ComponentRequest(MyAppPreviewFragment fragment, int method, String url, r2.l_2.b_2 listener, r2.l_2.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.componentFragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", componentFragment.sessionPrefs.getBearerToken()));
        headers.put("Accept-Language", componentFragment.sessionPrefs.getLanguage());
        return headers;
    }
}

package app.myapp.layout;

import java.util.HashMap;
import java.util.Map;

/**
 * Request for the template list. The headers read the owning fragment's session each time they are
 * built, so the current token and language are sent.
 */
public class TemplateListRequest extends s2.l_2 {
    public final MyAppTemplateFragment fragment;
    public TemplateListRequest(MyAppTemplateFragment fragment, int method, String url, r2.l_2.b_2 listener, r2.l_2.a_2 errorListener) {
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

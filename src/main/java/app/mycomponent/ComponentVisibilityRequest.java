package app.mycomponent;

import java.util.HashMap;
import java.util.Map;

public class ComponentVisibilityRequest extends s2.l_2 {
    
    public final MyComponentHtmlFormFragment owner;
    
    public ComponentVisibilityRequest(MyComponentHtmlFormFragment owner, int method, String str, r2.l_2.b_2 listener, r2.l_2.a_2 errorListener) {
        super(method, str, listener, errorListener);
        this.owner = owner;
    }

    /**
     * Same bearer token and language headers as the other session-based requests.
     */
    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = com.appsflyer.internal.e.g("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", this.owner.session.getAuthToken()));
        headers.put("Accept-Language", this.owner.session.getLanguage());
        return headers;
    }

    /**
     * Sends the opposite of the current visibility: 1 sends 0, and any other value, including 0,
     * sends 1. The component must not be null.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        if (this.owner.component.visibility == 1) {
            params.put("visibility", String.valueOf(0));
        } else {
            params.put("visibility", String.valueOf(1));
        }
        return params;
    }
}

package app.mycomponent;

import java.util.HashMap;
import java.util.Map;

public class SimpleAuthRequest extends s2.l_2 {
    
    public final MyMapFormFragment owner;
    
    public SimpleAuthRequest(MyMapFormFragment owner, int i, String str, r2.l_2.b_2 listener, r2.l_2.a_2 errorListener) {
        super(i, str, listener, errorListener);
        this.owner = owner;
    }

    /**
     * Adds a bearer token and the language to the Accept pair, read from the owner's session each
     * time headers are requested.
     */
    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = com.appsflyer.internal.e.g("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", this.owner.session.getAuthToken()));
        headers.put("Accept-Language", this.owner.session.getLanguage());
        return headers;
    }
}

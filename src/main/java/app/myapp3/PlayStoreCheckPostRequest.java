/*
 * Builds a Volley string request for the Play Store fragment, with caller-chosen method and URL.
 * Each getHeaders call builds a new map asking for JSON, with a Bearer token and language read
 * from the owner's session when Volley builds the request.
 */
package app.myapp3;

import java.util.HashMap;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.Map;

public class PlayStoreCheckPostRequest extends StringRequest {
    public final PlayStoreFragment owner;

    public PlayStoreCheckPostRequest(PlayStoreFragment owner, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("Accept", "application/json");
        hashMap.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        hashMap.put("Accept-Language", owner.session.getLanguage());
        return hashMap;
    }
}

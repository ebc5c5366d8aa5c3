/*
 * Builds a Volley string request for the download fragment, with caller-chosen method and URL,
 * whose headers are built fresh on each getHeaders call. It asks for JSON and sends a Bearer token
 * and language, both read from the owner's loader at the moment Volley builds the request, so a
 * token changed after construction is still used.
 */
package app.myapp3;

import java.util.HashMap;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.Map;

public class AuthenticatedGetRequest extends StringRequest {
    public final MyAppDownloadFragment owner;

    public AuthenticatedGetRequest(MyAppDownloadFragment owner, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("Accept", "application/json");
        hashMap.put("Authorization", String.format("Bearer %s", owner.loader.getBearerToken()));
        hashMap.put("Accept-Language", owner.loader.getLanguage());
        return hashMap;
    }
}

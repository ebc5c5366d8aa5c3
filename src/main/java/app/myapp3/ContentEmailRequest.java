/*
 * Sends an email address, a codename and a content id as form parameters. Each time Volley asks
 * for headers, it accepts JSON and adds a bearer token and a language taken from the owner's
 * loader.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ContentEmailRequest extends StringRequest {

    public final MyAppDownloadFragment owner;
    public final String email;
    public final String codename;
    public final String content;

    /**
     * uniqueId is stored as codename and contentId as content, matching the parameter names sent.
     */
    public ContentEmailRequest(MyAppDownloadFragment fragment, int method, String url,
                               Response.Listener responseListener, Response.ErrorListener errorListener,
                               String userEmail, String uniqueId, String contentId) {
        super(method, url, responseListener, errorListener);
        owner = fragment;
        email = userEmail;
        codename = uniqueId;
        content = contentId;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Use this for getting header.
        Map<String, String> params = new HashMap<>();
        // Add your parameters in hash map
        params.put("Accept", "application/json");

        // A token abc becomes the header value "Bearer abc".
        String bearerToken = String.format("Bearer %s", owner.loader.getBearerToken());
        params.put("Authorization", bearerToken);
        params.put("Accept-Language", owner.loader.getLanguage());

        return params;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Add your parameters in hash map
        params.put("email", String.valueOf(email));
        params.put("codename", String.valueOf(codename));
        params.put("content", String.valueOf(content));

        return params;
    }

}

/*
 * A Volley string request whose headers ask for JSON and carry a bearer token and a language, both
 * read from the discussion fragment's session each time headers are built.
 */
package app.account;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class AuthenticatedRequest extends StringRequest {
    public final AccountDiscussionFragment fragment;

    public AuthenticatedRequest(AccountDiscussionFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // The token is read at send time, so the fragment's session must be set before the request
        // is queued; a null token would be formatted into the text "Bearer null".
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());

        return headers;
    }
}

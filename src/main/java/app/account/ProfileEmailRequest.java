/*
 * Volley string request that posts an email address for the profile. It adds bearer-token,
 * language and JSON-accept headers from the fragment's session manager. The email is fixed at
 * construction, while the header values are read each time Volley builds the headers.
 */
package app.account;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ProfileEmailRequest extends StringRequest {

    public final AccountProfileFragment fragment;

    /**
     * The email is captured once in the constructor and is the only body parameter.
     */
    public final String email;

    public ProfileEmailRequest(AccountProfileFragment fragment, int method, String url,
                               Response.Listener responseListener, Response.ErrorListener errorListener,
                               String email) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
        this.email = email;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // The bearer token is formatted as "Bearer " followed by the token. It is looked up on
        // each call, so a refreshed session token is picked up.
        headers.put("Authorization", String.format("Bearer %s", fragment.sessionManager.getBearerToken()));
        headers.put("Accept-Language", fragment.sessionManager.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Volley form-encodes this map into the request body for methods that carry a body, such
        // as POST.
        params.put("email", email);
        return params;
    }

}

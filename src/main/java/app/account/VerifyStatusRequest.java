/*
 * Builds a Volley string request for the profile fragment that adds a JSON accept header plus
 * bearer-token and language headers from the fragment's session. The caller supplies the method,
 * URL and listeners, and no body parameters are added.
 */
package app.account;

import java.util.HashMap;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.Map;

public class VerifyStatusRequest extends StringRequest {

    public final AccountProfileFragment2 profileFragment;

    public VerifyStatusRequest(AccountProfileFragment2 profileFragment, int method, String url,
                   Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);

        this.profileFragment = profileFragment;
    }

    @Override
    public Map<String, String> getHeaders () {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // session is read when Volley builds the headers, so it must be set on the fragment before
        // the request runs.
        headers.put("Authorization", String.format("Bearer %s", profileFragment.session.getBearerToken()));
        headers.put("Accept-Language", profileFragment.session.getLanguage());
        return headers;
    }
}

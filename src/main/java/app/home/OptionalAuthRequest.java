/*
 * Request whose headers always carry the JSON accept type and the session language. It adds a
 * Bearer authorization only while the login session reports a signed-in user. The check runs when
 * Volley reads the headers, so login state at send time decides.
 */
package app.home;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the access token only when the user is logged in.
 */

@SuppressWarnings("SameParameterValue")
public class OptionalAuthRequest extends StringRequest {
    public final HomeFragment fragment;

    public OptionalAuthRequest(HomeFragment fragment, int method, String url,
                               Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // For example, a guest sends two headers and a logged-in user sends three.
        if (fragment.loginSession.isLoggedIn()) {
            // Auth Access Token
            headers.put("Authorization", String.format(
                    "%s %s", "Bearer", fragment.loginSession.getBearerToken()));
        }

        // Set accept language header
        headers.put("Accept-Language", fragment.loginSession.getLanguage());

        return headers;
    }
}

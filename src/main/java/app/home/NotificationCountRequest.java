/*
 * String request for the unread notification and message counts. Volley reads its headers when it
 * sends the request, and they are built then from the fragment's login session. They give a JSON
 * accept type, a Bearer authorization and the session language, the same set as DashboardRequest.
 */
package app.home;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Always sends the access token (user's notification data).
 */

@SuppressWarnings("SameParameterValue")
public class NotificationCountRequest extends StringRequest {
    public final HomeFragment fragment;

    public NotificationCountRequest(HomeFragment fragment, int method, String url,
                                    Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // Auth Access Token
        headers.put("Authorization", String.format(
                "%s %s", "Bearer", fragment.loginSession.getBearerToken()));

        // Set accept language header
        headers.put("Accept-Language", fragment.loginSession.getLanguage());

        // Authorization is added without a login check; HomeDataResponseListener only issues this
        // request for a logged-in user.
        return headers;
    }
}

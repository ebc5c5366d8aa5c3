/*
 * A Volley string request tied to the app settings fragment; its only override is getHeaders,
 * which sends an Accept of JSON plus the session's bearer token and language.
 */
package app.myapp5;

import java.util.HashMap;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

public class AuthorizedViewRequest extends StringRequest {

    public final MyAppSettingFragment fragment;

    public AuthorizedViewRequest(MyAppSettingFragment fragment, int method, String url, Response.Listener listener,
        Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);

        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Accept", "application/json");
        // A fresh map is built on each call, reading the token and language from fragment.session,
        // which must be non-null by the time Volley sends the request.
        headerMap.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headerMap.put("Accept-Language", fragment.session.getLanguage());

        return headerMap;
    }
}

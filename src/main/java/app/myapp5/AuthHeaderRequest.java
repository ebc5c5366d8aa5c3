/*
 * A Volley string request that adds three headers to each send: a JSON Accept type, a bearer token
 * and the session language. getHeaders builds them in a new map on every call, so each send uses
 * the session values current at that moment.
 */
package app.myapp5;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class AuthHeaderRequest extends StringRequest
{
    public final MyAppInterfaceUserSettingFragment fragment;

    public AuthHeaderRequest(final MyAppInterfaceUserSettingFragment fragment, int method, String url, final Response.Listener listener, final Response.ErrorListener errorListener)
    {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    /**
     * Passing the headers
     *
     * @return the headers
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("Accept", "application/json");
        // The token comes from the fragment's session each time Volley asks for headers, not once
        // at construction.
        params.put("Authorization", String.format("Bearer %s", this.fragment.session.getBearerToken()));
        params.put("Accept-Language", this.fragment.session.getLanguage());
        return params;
    }
}

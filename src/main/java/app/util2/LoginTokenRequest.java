/*
 * Keeps prefs so that the token and language parameters are read when Volley asks for them, not
 * when the request is constructed.
 */
package app.util2;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import app.session.AppPrefs;

/**
 * Trades the session's user token for the bearer token that LoginTokenResponseListener stores.
 */
public class LoginTokenRequest extends StringRequest {

    public final AppPrefs prefs;

    public LoginTokenRequest(int method, String url, Response.Listener<String> listener,
                             Response.ErrorListener errorListener, AppPrefs prefs) {
        super(method, url, listener, errorListener);
        this.prefs = prefs;
    }

    /**
     * Volley turns this map into the form body. A new map is built on each call, so later changes
     * in prefs are picked up.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("token", prefs.getUserToken());
        map.put("hl", prefs.getLanguage());
        return map;
    }
}

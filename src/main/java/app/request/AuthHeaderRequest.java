/*
 * Volley string request whose headers are rebuilt from the MainAct session each time Volley asks
 * for them, so login state, token and language are read when the request is sent rather than when
 * it is created.
 */
package app.request;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.act.main.MainAct;

import java.util.HashMap;
import java.util.Map;

/**
 * Request that sends JSON accept, language and, for a logged-in user, bearer authorization headers.
 */
public class AuthHeaderRequest extends StringRequest {
    public final MainAct activity;

    public AuthHeaderRequest(MainAct mainAct, int i, String str, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(i, str, responseListener, errorListener);
        this.activity = mainAct;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap map = new HashMap();
        map.put("Accept", "application/json");
        // Without a logged-in session no Authorization header is sent; Accept and Accept-Language
        // always are.
        if (this.activity.session.isLoggedIn()) {
            map.put("Authorization", String.format("Bearer %s", this.activity.session.getBearerToken()));
        }
        map.put("Accept-Language", this.activity.session.getLanguage());
        return map;
    }
}

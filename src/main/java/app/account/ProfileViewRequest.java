/*
 * Volley string request for AccountProfileFragment's profile load. Unlike the header-based
 * requests, it sends the user token and language as the form parameters token and hl, and sets no
 * headers of its own.
 */
package app.account;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Request that sends the session token and language as parameters.
 */
public class ProfileViewRequest extends StringRequest {

    public final AccountProfileFragment owner;

    public ProfileViewRequest(AccountProfileFragment owner,
                                 int method, String url,
                                 Response.Listener listener,
                                 Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Both values are read from the session manager when Volley builds the body, not when the
        // request is created.
        params.put("token", owner.sessionManager.getUserToken());
        params.put("hl", owner.sessionManager.getLanguage());
        return params;
    }
}

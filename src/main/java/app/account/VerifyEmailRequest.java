/*
 * Volley string request that sends the owner's session token and language as form parameters.
 */
package app.account;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Additional Parameter Request
 */

public class VerifyEmailRequest extends StringRequest {

    public final AccountProfileFragment2 owner;

    public VerifyEmailRequest(final AccountProfileFragment2 owner, final int method, final String url, final Response.Listener responseListener, final Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);

        this.owner = owner;
    }

    @Override
    public Map<String, String> getParams() {
        final HashMap<String, String> params = new HashMap<>();
        params.put("token", owner.session.getUserToken());
        params.put("hl", owner.session.getLanguage());

        return params;
    }
}

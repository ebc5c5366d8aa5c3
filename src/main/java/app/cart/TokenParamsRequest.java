/*
 * Volley string request for the cart screen that sends the user's session token and language as
 * form parameters.
 */
package app.cart;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class TokenParamsRequest extends StringRequest {

    public final CartFragment fragment;

    public TokenParamsRequest(CartFragment fragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getParams() {
        // The map is built on each call, so the token and language are read from the fragment's
        // session when Volley builds the body, not when the request is created.
        Map<String, String> params = new HashMap<>();
        params.put("token", fragment.session.getUserToken());
        params.put("hl", fragment.session.getLanguage());

        return params;
    }

}

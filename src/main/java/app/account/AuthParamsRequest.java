/*
 * Sends a Volley string request whose only form fields are the user token and language, read from
 * the owning fragment's session each time Volley asks for the body parameters.
 */
package app.account;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

/**
 * Menambahkan parameter token dan hl.
 */
public class AuthParamsRequest extends StringRequest {
    /**
     * Held only to reach its session, which must be non-null by the time Volley builds the request
     * body.
     */
    public final ChangePasswordFragment fragment;

    public AuthParamsRequest(ChangePasswordFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);

        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", fragment.session.getUserToken());
        params.put("hl", fragment.session.getLanguage());
        return params;
    }
}

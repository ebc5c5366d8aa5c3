/*
 * Volley string request for logging out. Its form parameters are read from AccountProfileFragment2
 * when Volley asks for them, not when the request is built.
 */
package app.account;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class LogoutRequest extends StringRequest
{
    public final AccountProfileFragment2 accountFragment;

    public LogoutRequest(AccountProfileFragment2 fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener)
    {
        super(method, url, listener, errorListener);
        this.accountFragment = fragment;
    }

    /**
     * Volley sends these parameters as a form body only for methods that carry one, such as POST.
     */
    @Override
    public Map<String, String> getParams() {
        // Posting parameters to url
        Map<String, String> params = new HashMap<>();
        params.put("token", accountFragment.session.getUserToken());
        params.put("hl", accountFragment.session.getLanguage());

        // A null userToken only leaves out "firebase_token"; the token and language are always
        // sent.
        if (accountFragment.userToken != null) {
            params.put("firebase_token", accountFragment.userToken);
        }

        return params;
    }
}

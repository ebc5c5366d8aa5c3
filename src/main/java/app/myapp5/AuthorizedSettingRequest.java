/*
 * Volley string request whose headers come from the owning order-setting fragment's session: a
 * JSON Accept header, a bearer token and the session language. The method, URL and both listeners
 * pass unchanged to StringRequest.
 */
package app.myapp5;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class AuthorizedSettingRequest extends StringRequest {
    public final MyAppOrderSettingFragment settingFragment;

    public AuthorizedSettingRequest(
        MyAppOrderSettingFragment orderSettingFragment,
        int method,
        String url,
        Response.Listener responseListener,
        Response.ErrorListener errorListener
    ) {
        super(
            method,
            url,
            responseListener,
            errorListener
        );

        this.settingFragment = orderSettingFragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String>  params = new HashMap<>();
        params.put("Accept", "application/json");
        // The token and language are read from the session each time getHeaders runs, not when the
        // request is built, so the fragment's userSession must be set by then.
        params.put("Authorization", String.format("Bearer %s", this.settingFragment.userSession.getBearerToken()));
        params.put("Accept-Language", this.settingFragment.userSession.getLanguage());
        return params;
    }
}

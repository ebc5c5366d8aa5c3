/*
 * Volley string request for ReferralSettingFragment that adds JSON, bearer-token and language
 * headers from the fragment's session each time Volley asks for them. Method, URL and listeners
 * pass straight to StringRequest.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class AuthHeaderRequest extends StringRequest {
    public final ReferralSettingFragment fragment;

    public AuthHeaderRequest(ReferralSettingFragment referralFragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        fragment = referralFragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        // No body params are supplied here, so the headers are the only values taken from the
        // fragment.
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("Accept", "application/json");
        headerParams.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headerParams.put("Accept-Language", fragment.session.getLanguage());
        return headerParams;
    }
}

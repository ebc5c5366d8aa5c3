/*
 * Volley string request for phone verification that sends JSON-accepting headers with the
 * session's bearer token and language, and posts the activity's target mode as the verified_type
 * parameter.
 */
package app.auth.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.act.auth.VerifyPhoneActivity;

import java.util.HashMap;
import java.util.Map;

public class VerifyPhoneRequest extends StringRequest {
    public final VerifyPhoneActivity activity;

    public VerifyPhoneRequest(VerifyPhoneActivity activity, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", activity.sessionManager.getBearerToken()));
        headers.put("Accept-Language", activity.sessionManager.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        // targetMode is read when Volley builds the body, so its value at send time is what the
        // server receives.
        params.put("verified_type", String.valueOf(activity.targetMode));
        return params;
    }
}

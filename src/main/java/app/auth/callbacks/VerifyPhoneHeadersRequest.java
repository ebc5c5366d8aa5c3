/*
 * Volley string request for phone verification. It sends a JSON Accept header, a bearer
 * Authorization header and the session language with each call.
 */
package app.auth.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.act.auth.VerifyPhoneActivity;

import java.util.HashMap;
import java.util.Map;

/** MARK: VerifyPhoneHeadersRequest:
 * Request with auth headers in VerifyPhone
 * */
public class VerifyPhoneHeadersRequest extends StringRequest {
    public final VerifyPhoneActivity activity;

    public VerifyPhoneHeadersRequest(VerifyPhoneActivity activity, int method,
                              String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    /**
     * Volley calls getHeaders when sending, so the token and language come from sessionManager at
     * that moment. A null bearer token is formatted as "Bearer null". Example: token abc with
     * language en sends "Bearer abc" and Accept-Language en.
     */
    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> map = new HashMap<>();
        map.put("Accept", "application/json");
        map.put("Authorization",
                String.format("Bearer %s",
                        activity.sessionManager.getBearerToken()));
        map.put("Accept-Language", activity.sessionManager.getLanguage());
        return map;
    }
}

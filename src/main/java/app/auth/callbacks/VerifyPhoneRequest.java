package app.auth.callbacks;

import com.welvevex.buataplikasiandroid.act.auth.VerifyPhoneActivity;

import java.util.HashMap;
import java.util.Map;

public class VerifyPhoneRequest extends s2.l_2 {
    public final VerifyPhoneActivity activity;

    public VerifyPhoneRequest(VerifyPhoneActivity activity, int method, String url, r2.l_2.b_2 responseListener, r2.l_2.a_2 errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = com.appsflyer.internal.e.g("Accept", "application/json");
        // Token and language are read from the session manager each time headers are built, so
        // current values are sent.
        headers.put("Authorization", String.format("Bearer %s", activity.sessionManager.getToken()));
        headers.put("Accept-Language", activity.sessionManager.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        // The target mode is sent as its decimal string, read when params are built rather than at
        // construction.
        params.put("verified_type", String.valueOf(activity.targetMode));
        return params;
    }
}

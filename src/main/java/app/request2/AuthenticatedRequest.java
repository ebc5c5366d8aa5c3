package app.request2;

import com.appsflyer.internal.e;
import com.welvevex.buataplikasiandroid.act.mycomponentcta.MyComponentCTAButtonListUpdateActivity;

import java.util.HashMap;
import java.util.Map;

import s2.l_2;

/**
 * Adds JSON accept, bearer-token and language headers, all read from the activity's viewLoader.
 */
public class AuthenticatedRequest extends l_2 {
    public final MyComponentCTAButtonListUpdateActivity activity;

    public AuthenticatedRequest(MyComponentCTAButtonListUpdateActivity activity,
                                int method, String url,
                                r2.l_2.b_2 responseListener, r2.l_2.a_2 errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap headers = e.g("Accept", "application/json");
        // Token and language are read each time getHeaders runs, not when the request is
        // constructed.
        headers.put("Authorization", String.format("Bearer %s", activity.viewLoader.getToken()));
        headers.put("Accept-Language", activity.viewLoader.getLanguage());
        return headers;
    }
}

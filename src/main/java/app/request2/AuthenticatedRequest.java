/*
 * A Volley string request that adds JSON Accept, Bearer Authorization and Accept-Language headers.
 * It builds them from the activity's viewLoader each time Volley asks for headers.
 */
package app.request2;

import com.welvevex.buataplikasiandroid.act.mycomponentcta.MyComponentCTAButtonListUpdateActivity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class AuthenticatedRequest extends StringRequest {
    public final MyComponentCTAButtonListUpdateActivity activity;

    public AuthenticatedRequest(MyComponentCTAButtonListUpdateActivity activity,
                                int method, String url,
                                Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // Token and language are read at header time, not at construction, so the values current
        // when the request runs are used.
        headers.put("Authorization", String.format("Bearer %s", activity.viewLoader.getBearerToken()));
        headers.put("Accept-Language", activity.viewLoader.getLanguage());
        return headers;
    }
}

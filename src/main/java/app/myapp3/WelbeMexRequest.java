/*
 * Volley string request that sends the user token, the language, the fragment's appId under
 * unique_id, and driver_points_flag. The flag is "1" or "0", taken from the flag switch when
 * Volley builds the body.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class WelbeMexRequest extends StringRequest {

    public final MyAppWelbeMexFragment fragment;

    public WelbeMexRequest(MyAppWelbeMexFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", fragment.session.getUserToken());
        params.put("hl", fragment.session.getLanguage());
        params.put("unique_id", fragment.appId);
        params.put("driver_points_flag", fragment.views.flagSwitch.isChecked() ? "1" : "0");

        return params;
    }
}

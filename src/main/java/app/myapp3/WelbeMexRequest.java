package app.myapp3;

import java.util.HashMap;
import java.util.Map;

public class WelbeMexRequest extends s2.l_2 {

    public final MyAppWelbeMexFragment fragment;

    public WelbeMexRequest(MyAppWelbeMexFragment fragment, int method, String url, r2.l_2.b_2 responseListener, r2.l_2.a_2 errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", fragment.session.getToken());
        params.put("hl", fragment.session.getLanguage());
        params.put("unique_id", fragment.appId);
        // The flag is sent as "1" or "0", not as the string-resource flags used for the admin
        // roles.
        params.put("driver_points_flag", fragment.views.welbeMexCheckBox.isChecked() ? "1" : "0");

        return params;
    }
}

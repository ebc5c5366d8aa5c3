package app.myapp.layout;

import java.util.HashMap;
import java.util.Map;

public class LoadComponentsRequest extends s2.l_2 {

    public final MyAppMenuFragment fragment;

    public LoadComponentsRequest(MyAppMenuFragment fragment, int method,
                                 String url, r2.l_2.b_2 listener,
                                 r2.l_2.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    /**
     * Unlike the other requests here, the token and language travel as the form parameters "token"
     * and "hl" rather than as headers. unique_id selects the app.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token",
                this.fragment.helper.getToken());
        params.put("hl",
                this.fragment.helper.getLanguage());
        params.put("unique_id",
                this.fragment.app.uniqueId);
        return params;
    }
}

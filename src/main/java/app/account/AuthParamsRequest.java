package app.account;

import java.util.HashMap;
import java.util.Map;

/**
 * Menambahkan parameter token dan hl.
 */
public class AuthParamsRequest extends s2.l_2 {
    public final ChangePasswordFragment fragment;

    public AuthParamsRequest(ChangePasswordFragment fragment, int method, String url, r2.l_2.b_2 responseListener, r2.l_2.a_2 errorListener) {
        super(method, url, responseListener, errorListener);

        this.fragment = fragment;
    }

    /**
     * Token and language are read from the session each time the params are built.
     */
    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", fragment.session.getToken());
        params.put("hl", fragment.session.getLanguage());
        return params;
    }
}

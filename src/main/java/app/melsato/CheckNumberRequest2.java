package app.melsato;

import java.util.HashMap;
import java.util.Map;

public class CheckNumberRequest2 extends s2.l_2 {
    public final PpobDataPlanFragment fragment;

    public CheckNumberRequest2(PpobDataPlanFragment fragment, int method, String url, r2.l_2.b_2 listener, r2.l_2.a_2 errorListener) {
        super(method, url, listener, errorListener);

        this.fragment = fragment;
    }

    /**
     * Headers are built per call from the fragment's session, so fragment.session must be set
     * before this request is queued.
     */
    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> params = new HashMap<>();
        params.put("Accept", "application/json");
        params.put("Authorization",
                String.format("Bearer %s", this.fragment.session.getBearerToken()));
        params.put("Accept-Language", this.fragment.session.getLanguage());

        return params;
    }
}

package app.melsanor;

import java.util.HashMap;
import java.util.Map;

/**
 * Form parameters for one feed page. currentPage is read from the fragment when getParams runs: 0
 * on first load, then whatever the last response stored.
 */
public class FeedRequest extends s2.l_2 {
    public final MelsaNorFragment fragment;

    public FeedRequest(MelsaNorFragment fragment, int method, String url,
                       r2.l_2.b_2 responseListener, r2.l_2.a_2 errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("hl", fragment.session.getLanguage());
        params.put("currentPage", String.valueOf(fragment.currentPage));
        return params;
    }
}

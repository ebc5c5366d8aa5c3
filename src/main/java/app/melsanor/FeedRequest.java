/*
 * Form parameters for the feed POST: the session language as hl, and the page number the fragment
 * last received. Both are read from the fragment when Volley builds the body, so its session must
 * be set before the request is queued.
 */
package app.melsanor;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class FeedRequest extends StringRequest {
    public final MelsaNorFragment fragment;

    public FeedRequest(MelsaNorFragment fragment, int method, String url,
                       Response.Listener responseListener, Response.ErrorListener errorListener) {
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

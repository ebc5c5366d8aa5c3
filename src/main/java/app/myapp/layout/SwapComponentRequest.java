/*
 * Form request that swaps two components. Token, language, the app's unique id and the two
 * sequence numbers are sent as params, read from the edit fragment's session and app when Volley
 * builds the body. It adds no custom headers, so the token is sent as a param.
 */
package app.myapp.layout;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class SwapComponentRequest extends StringRequest {
    public final MyAppLayoutEditFragment templateFragment;
    public final int seqFirst, seqSecond;
    public SwapComponentRequest(MyAppLayoutEditFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, int seqFirst, int seqSecond) {
        super(method, url, listener, errorListener);
        this.templateFragment = fragment;
        this.seqFirst = seqFirst;
        this.seqSecond = seqSecond;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", templateFragment.session.getUserToken());
        params.put("hl", templateFragment.session.getLanguage());
        params.put("unique_id", templateFragment.app.uniqueId);
        // Sent as decimal strings; for example, seqFirst 2 and seqSecond 5 become "2" and "5".
        params.put("seq_first", String.valueOf(seqFirst));
        params.put("seq_second", String.valueOf(seqSecond));
        return params;
    }
}

/*
 * Carries form parameters for a request that exchanges two layout entries by sequence number.
 * Volley calls getParams when it builds the body, so the token, language and the layout's unique
 * id are read from the fragment at send time, not when the request is created.
 */
package app.myapp.layout;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ParamsRequest extends StringRequest {
    private final int seqFirst, seqSecond;
    private final ChooseLayoutFragment fragment;

    public ParamsRequest(ChooseLayoutFragment fragment, int method, String url,
                         Response.Listener listener, Response.ErrorListener errorListener,
                         int seq1, int seq2) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
        this.seqFirst = seq1;
        this.seqSecond = seq2;
    }

    @Override
    public Map<String, String> getParams() {
        // Generate parameters hash map.
        Map<String, String> params = new HashMap<>();
        // The fragment's session and appLayout must be set when the request is sent, or this
        // throws.
        params.put("token", fragment.session.getUserToken());
        params.put("hl", fragment.session.getLanguage());
        params.put("unique_id", fragment.appLayout.uniqueId);
        // Sequence numbers travel as decimal strings, so 3 is sent as "3".
        params.put("seq_first", String.valueOf(seqFirst));
        params.put("seq_second", String.valueOf(seqSecond));
        // Returning parameters
        return params;
    }
}

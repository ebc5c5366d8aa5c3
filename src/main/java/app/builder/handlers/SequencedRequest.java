/*
 * Form request that posts a pair of sequence numbers for the layout with the given unique id. The
 * session's user token and language are sent as body fields, not headers.
 */
package app.builder.handlers;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class SequencedRequest extends StringRequest {
    public final MyWebLayoutPreviewFragment fragment;
    public final int sequenceFirst;
    public final int sequenceSecond;

    public SequencedRequest(MyWebLayoutPreviewFragment fragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int sequenceFirst, int sequenceSecond) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
        this.sequenceFirst = sequenceFirst;
        this.sequenceSecond = sequenceSecond;

    }

    @Override
    public Map<String,String> getParams()
    {
        // The values are read when Volley builds the body; for sequenceFirst 2 and sequenceSecond
        // 5, the body carries seq_first=2 and seq_second=5 alongside the token, hl and unique_id
        // fields.
        Map<String,String> params = new HashMap<>();
        params.put("token", fragment.session.getUserToken());
        params.put("hl", fragment.session.getLanguage());
        params.put("unique_id", fragment.layout.uniqueId);
        params.put("seq_first", String.valueOf(sequenceFirst));
        params.put("seq_second", String.valueOf(sequenceSecond));

        return params;
    }
}

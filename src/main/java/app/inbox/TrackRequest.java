/*
 * Volley string request that sends tracking fields for a message screen as form parameters. The
 * session token and language are read from the fragment at the moment Volley asks for the
 * parameters, and the from and to type and view uid values fixed at construction are added to
 * them.
 */
package app.inbox;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class TrackRequest extends StringRequest {

    public final MessageHeaderFragment fragment;

    public final int fromType;
    public final String fromViewUid;
    public final int toType;
    public final String toViewUid;

    public TrackRequest(final MessageHeaderFragment fragment, final int method, final String url,  final Response.Listener listener, final Response.ErrorListener errorListener, int fromType, String fromViewUid, int toType, String toViewUid) {
        super(method, url,  listener, errorListener);
        this.fragment = fragment;

        this.fromType = fromType;
        this.fromViewUid = fromViewUid;
        this.toType = toType;
        this.toViewUid = toViewUid;
    }

    /**
     * Builds a new map on each call. The types are sent as decimal strings, so a fromType of 2 is
     * sent as "2". Volley puts these into the request body only for methods that have one, such as
     * POST.
     */
    @Override
    public Map<String, String> getParams() {
        final Map<String, String> params = new HashMap<>();
        params.put("token", this.fragment.session.getUserToken());
        params.put("hl", this.fragment.session.getLanguage());
        params.put("from_type", String.valueOf(fromType));
        params.put("from_view_uid", fromViewUid);
        params.put("to_type", String.valueOf(toType));
        params.put("to_view_uid", toViewUid);
        return params;
    }
}

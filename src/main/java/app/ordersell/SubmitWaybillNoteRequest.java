/*
 * A Volley string request that sends a waybill note for the order as form fields: the session
 * token and language, the fragment's orderId as unique_id, and the note given when the request was
 * built.
 */
package app.ordersell;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class SubmitWaybillNoteRequest extends StringRequest {
    public final SubmitWaybillFragment fragment;
    public final String note;
    public SubmitWaybillNoteRequest(SubmitWaybillFragment fragment, int method, String url, Response.Listener listener,
                                    Response.ErrorListener errorListener, String note){
        super(method, url, listener, errorListener);
        this.fragment = fragment;
        this.note = note;
    }
    @Override
    public Map<String, String> getParams() {
        // The fragment's session and orderId are read when Volley builds the body, so they must be
        // set by then.
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", fragment.sessionManager.getUserToken());
        params.put("hl", fragment.sessionManager.getLanguage());
        params.put("unique_id", fragment.orderId);
        params.put("note", note);
        return params;
    }
}

/*
 * A Volley string request that sends a complaint note for the order, building its form fields from
 * the owning GiveComplainFragment when Volley asks for the body.
 */
package app.ordersell;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class ComplainNoteRequest extends StringRequest {
    public final GiveComplainFragment fragment;
    /**
     * Kept on the request so GiveComplainFragment.onStart can build an identical request with the
     * same note after a cancel.
     */
    public final String note;
    public ComplainNoteRequest(GiveComplainFragment fragment, int method, String url, Response.Listener listener,
                                Response.ErrorListener errorListener, String note){
        super(method, url, listener, errorListener);
        this.fragment = fragment;
        this.note = note;
    }
    @Override
    public Map<String, String> getParams() {
        // The token, language and orderId are read here, when Volley builds the body, not when the
        // request is created.
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", fragment.sessionManager.getUserToken());
        params.put("hl", fragment.sessionManager.getLanguage());
        params.put("unique_id", fragment.orderId);
        params.put("note", note);
        return params;
    }
}

/*
 * POST request that sends a complaint. The body holds the session token, the language, the
 * fragment's order id and the note text.
 */
package app.order;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class ComplainRequest extends StringRequest {
    public final ComplainFragment fragment;
    public final String note;

    /**
     * The note is captured at construction, so later edits to the input do not change what is
     * sent. The token, language and order id are read from the fragment only when Volley asks for
     * the params.
     */
    public ComplainRequest(ComplainFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, String note) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
        this.note = note;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        params.put("token", fragment.session.getUserToken());
        params.put("hl", fragment.session.getLanguage());
        params.put("unique_id", fragment.orderId);
        params.put("note", note);

        return params;
    }
}

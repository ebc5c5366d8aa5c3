/*
 * Builds a Volley string request for the review screen. Its form parameters are the session's user
 * token and language plus the fragment's order id as unique_id.
 */
package app.order;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class OrderReviewRequest extends StringRequest {
    public final GiveReviewFragment fragment;

    public OrderReviewRequest(
            GiveReviewFragment fragment,
            int method,
            String url,
            Response.Listener<String> listener,
            Response.ErrorListener errorListener
    ) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getParams() {
        // Read at send time, so the fragment's session and orderId must be set before the request
        // is queued.
        Map<String, String> params = new HashMap<>();
        params.put("token", fragment.session.getUserToken());
        params.put("hl", fragment.session.getLanguage());
        params.put("unique_id", fragment.orderId);
        return params;
    }
}

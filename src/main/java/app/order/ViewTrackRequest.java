/*
 * POST request for an order's tracking history. The body holds the session token, the language and
 * the order id.
 */
package app.order;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class ViewTrackRequest extends StringRequest {
    public final OrderTrackFragment fragment;

    public ViewTrackRequest(OrderTrackFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    /**
     * The values are read from the fragment when Volley builds the body. OrderTrackFragment sets
     * session and orderId before it queues the request.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        params.put("token", fragment.session.getUserToken());
        params.put("hl", fragment.session.getLanguage());
        params.put("unique_id", fragment.orderId);

        return params;
    }
}

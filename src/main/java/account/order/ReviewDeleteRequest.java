/*
 * Posts a review delete through Volley as a form request. The body is built in getParams from the
 * owning adapter's session and the order's unique id.
 */
package account.order;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class ReviewDeleteRequest extends StringRequest {

    public final ReviewAdapter owner;
    public final String orderUniqueId;

    public ReviewDeleteRequest(ReviewAdapter owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String orderUniqueId) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.orderUniqueId = orderUniqueId;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", owner.session.getUserToken());
        params.put("hl", owner.session.getLanguage());
        params.put("order_unique_id", orderUniqueId);
        return params;
    }
}

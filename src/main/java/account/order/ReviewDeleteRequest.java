package account.order;

import java.util.HashMap;
import java.util.Map;

/**
 * Delete request for one review. getParams reads the token and language from the owner's session
 * on each call rather than keeping copies.
 */
public class ReviewDeleteRequest extends s2.l_2 {

    public final ReviewAdapter owner;
    public final String orderUniqueId;

    public ReviewDeleteRequest(ReviewAdapter owner, int method, String url, r2.l_2.b_2 listener, r2.l_2.a_2 errorListener, String orderUniqueId) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.orderUniqueId = orderUniqueId;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", owner.session.getUserToken());
        params.put("hl", owner.session.getLanguage());
        // The review is identified by its order's unique id.
        params.put("order_unique_id", orderUniqueId);
        return params;
    }
}

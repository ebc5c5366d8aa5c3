/*
 * Volley string request that places a membership order from the pricing screen. It holds the type,
 * level and count, and sends them as form parameters along with the user token and language read
 * from the fragment's session.
 */
package app.membership2;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class MembershipPricingOrderRequest extends StringRequest {
    public final MembershipPricingFragment fragment;
    public final int type;
    public final int level;
    public final int num;

    public MembershipPricingOrderRequest(MembershipPricingFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, int type, int level, int num) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
        this.type = type;
        this.level = level;
        this.num = num;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // fragment.session has to be set before the request is dispatched, or this dereference
        // fails when Volley builds the body.
        params.put("token", fragment.session.getUserToken());
        params.put("hl", fragment.session.getLanguage());
        // Numbers are sent as decimal text; for example, a count of 3 becomes "3".
        params.put("type", String.valueOf(type));
        params.put("level", String.valueOf(level));
        params.put("num", String.valueOf(num));
        return params;
    }
}

/*
 * Volley string request that places a membership order from the subscription detail screen. It
 * holds the order's type, level and count. When Volley asks for the body, it turns these into form
 * parameters, along with the user token and language read from the fragment's prefs helper.
 */
package app.membership2;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class MembershipOrderRequest extends StringRequest {
    public final SubscriptionDetailFragment fragment;
    public final int type;
    public final int level;
    public final int num;

    public MembershipOrderRequest(SubscriptionDetailFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, int type, int level, int num) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
        this.type = type;
        this.level = level;
        this.num = num;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // fragment.pricingHelper has to be set before Volley builds the body, or this dereference
        // fails.
        params.put("token", fragment.pricingHelper.getUserToken());
        params.put("hl", fragment.pricingHelper.getLanguage());
        // Each number is sent as decimal text; for example, level 4 is sent as "4".
        params.put("type", String.valueOf(type));
        params.put("level", String.valueOf(level));
        params.put("num", String.valueOf(num));
        return params;
    }
}

package app.order;

import java.util.HashMap;
import java.util.Map;

public class CheckPaymentRequest extends s2.l_2 {
    public final CheckPaymentFragment fragment;

    public CheckPaymentRequest(CheckPaymentFragment fragment, int method, String url, r2.l_2.b_2 responseListener, r2.l_2.a_2 errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    /**
     * Read from the fragment each time this runs. Token and language come from the session, and
     * unique_id comes from the launching intent.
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

package app.order;

import java.util.HashMap;
import java.util.Map;

public class DriverFindRequest extends s2.l_2 {
    public final DriverFindFragment fragment;

    public DriverFindRequest(DriverFindFragment fragment, int method, String url, r2.l_2.b_2 responseListener, r2.l_2.a_2 errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    /**
     * Values are read from the fragment each time this runs, not at construction. driverFlag is
     * sent as text, e.g. 0 becomes "0".
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        params.put("token", fragment.session.getUserToken());
        params.put("hl", fragment.session.getLanguage());
        params.put("unique_id", fragment.orderId);
        params.put("driver_flag", String.valueOf(fragment.driverFlag));

        return params;
    }
}

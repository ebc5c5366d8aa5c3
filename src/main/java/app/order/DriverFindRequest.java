/*
 * POST request for the driver search. The body holds the session token, the language, the order id
 * and the driver flag as decimal text (for example, 0 becomes "0").
 */
package app.order;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class DriverFindRequest extends StringRequest {
    public final DriverFindFragment fragment;

    public DriverFindRequest(DriverFindFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    /**
     * The values are read from the fragment when Volley builds the body. DriverFindFragment sets
     * session, orderId and driverFlag before it queues the request.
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

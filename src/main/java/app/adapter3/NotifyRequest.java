/*
 * Volley string request for the driver notification. Its form body is built lazily from the
 * adapter's session token and language, the chosen profile's viewUid and the adapter's order id.
 */
package app.adapter3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

import app.model.UserProfile;

public class NotifyRequest extends StringRequest {

    public final UserProfile item;
    public final NearbyDriverAdapter adapter;

    public NotifyRequest(NearbyDriverAdapter adapter, int method,
                         String url, Response.Listener listener,
                         Response.ErrorListener errorListener,
                         UserProfile item) {
        super(method, url, listener, errorListener);
        this.adapter = adapter;
        this.item = item;
    }


    @Override
    public Map<String, String> getParams() {
        // A new map is built on every call from the current values. The order of entries does not
        // matter, because Volley form-encodes them as key=value pairs.
        Map<String, String> params = new HashMap<>();
        params.put("token", adapter.session.getUserToken());
        params.put("hl", adapter.session.getLanguage());
        params.put("view_uid", item.viewUid);
        params.put("order_unique_id", adapter.orderUniqueId);
        return params;
    }

}

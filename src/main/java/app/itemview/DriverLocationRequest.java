/*
 * Volley string request that sends the session token, language, order and current position of
 * ItemViewCourierFragment as form parameters.
 */
package app.itemview;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public   class DriverLocationRequest extends StringRequest {

    public final ItemViewCourierFragment fragment;

    public DriverLocationRequest(ItemViewCourierFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getParams() {
        final Map<String, String> params = new HashMap<>();
        params.put("token", fragment.session.getUserToken());
        params.put("hl", fragment.session.getLanguage());
        params.put("item_view_uid", fragment.order.viewUid);
        params.put("driver_lat", String.valueOf(fragment.currentPosition.latitude));
        params.put("driver_lng", String.valueOf(fragment.currentPosition.longitude));
        params.put("version", "1");
        return params;
    }
}

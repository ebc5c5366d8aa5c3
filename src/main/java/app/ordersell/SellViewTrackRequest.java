package app.ordersell;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts the track lookup with user token, language and order id, read from the track fragment's
 * session, not the detail fragment's.
 */
public class SellViewTrackRequest extends StringRequest {
    public final SellOrderTrackFragment fragment;

    public SellViewTrackRequest(SellOrderTrackFragment fragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", fragment.session.getUserToken());
        params.put("hl", fragment.session.getLanguage());
        params.put("unique_id", fragment.orderId);

        return params;
    }
}

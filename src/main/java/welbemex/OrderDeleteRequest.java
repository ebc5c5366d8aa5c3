/*
 * Builds the POST body for deleting an order: the session's user token and language, plus the
 * fragment's appId and orderId. Volley calls getParams when it writes the body, so the values are
 * read from the fragment at send time, not when the request is constructed.
 */
package welbemex;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class OrderDeleteRequest extends StringRequest {
    public final WelbeMexOrderFormFragment fragment;

    public OrderDeleteRequest(WelbeMexOrderFormFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", this.fragment.session.getUserToken());
        params.put("hl", this.fragment.session.getLanguage());
        params.put("app_unique_id", this.fragment.appId);
        params.put("unique_id", this.fragment.orderId);

        return params;
    }
}

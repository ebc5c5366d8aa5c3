/*
 * String POST request for the order detail screen. Its getParams reads the session token, the
 * language and the fragment's order id when Volley builds the body, sending the id under
 * unique_id. It sends the same fields as RejectPostRequest.
 */
package app.ordersell;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class UniqueIdPostRequest extends StringRequest {

    public final OrderSellDetailFragment fragment;

    public UniqueIdPostRequest(OrderSellDetailFragment fragment, int method, String url,
                                      Response.Listener<String> listener, Response.ErrorListener errorListener) {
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

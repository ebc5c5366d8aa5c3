/*
 * Byte-array POST request for the order detail screen. Its getParams builds the form fields token,
 * hl and orderid from the fragment's session and order id; the string requests in this package use
 * the key unique_id instead.
 */
package app.ordersell;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

public class OrderIdPostRequest extends OrderSellDetailFragment.ByteArrayVolleyRequest {

    public final OrderSellDetailFragment fragment;

    public OrderIdPostRequest(OrderSellDetailFragment fragment, int method, String url,
                                       Response.Listener<byte[]> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", fragment.session.getUserToken());
        params.put("hl", fragment.session.getLanguage());
        params.put("orderid", fragment.orderId);
        return params;
    }

}

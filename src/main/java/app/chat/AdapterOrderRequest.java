/*
 * Builds the POST form for the open-order call made from MessageAdapter. Volley asks getParams for
 * the body when it sends the request, so the token and language are read from the adapter's
 * session at that moment, not when the request is constructed.
 */
package app.chat;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class AdapterOrderRequest extends StringRequest {
    public final MessageAdapter adapter;
    public final String orderNo;

    public AdapterOrderRequest(MessageAdapter adapter, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, String orderNo) {
        super(method, url, responseListener, errorListener);

        this.adapter = adapter;
        this.orderNo = orderNo;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", this.adapter.userSession.getUserToken());
        params.put("hl", this.adapter.userSession.getLanguage());
        // The order number is the text that the order-number pattern matched in the message, for
        // example a prefix followed by seven or more digits.
        params.put("order_no", orderNo);
        
        return params;
    }
}

/*
 * POST request for the check-payment screen. Its form body holds the session token, the language
 * and the fragment's order id.
 */
package app.order;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class CheckPaymentRequest extends StringRequest {
    public final CheckPaymentFragment fragment;

    public CheckPaymentRequest(CheckPaymentFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    /**
     * Volley calls this when it encodes the body, so the values are read when the request is sent.
     * session and orderId must be set by then.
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

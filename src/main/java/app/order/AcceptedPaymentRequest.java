/*
 * Volley string request for the accepted-payment screen. When Volley asks for the body, getParams
 * builds it from the fragment's session token and language and from the fragment's order id.
 */
package app.order;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

// used to define the request parameters to be sent in the server side.
public class AcceptedPaymentRequest extends StringRequest
{

    public final OrderAcceptedPaymentFragment fragment;

    public AcceptedPaymentRequest(OrderAcceptedPaymentFragment fragment, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener)
    {
        super(method, url, responseListener, errorListener);

        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getParams()
    {
        // The map is built on every call, so it holds the fragment's values at send time rather
        // than at construction.
        Map<String, String> params = new HashMap<>();

        params.put("token", fragment.session.getUserToken());
        params.put("hl", fragment.session.getLanguage());
        params.put("unique_id", fragment.orderId);
        return params;
    }

}

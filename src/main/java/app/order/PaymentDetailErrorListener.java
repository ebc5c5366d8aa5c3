/*
 * Volley error callback for the payment-detail request. It passes the error and the fragment's
 * context to AppUtils.showVolleyError under the tag "view_order_detail_payment", the same tag
 * loadPayment queues the request under.
 */
package app.order;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util2.AppUtils;

// used to control the request error listener.
public class PaymentDetailErrorListener implements Response.ErrorListener
{

    public final PaymentDetailFragment fragment;

    public PaymentDetailErrorListener(PaymentDetailFragment fragment)
    { super();
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        String requestTag = "view_order_detail_payment";
        String msg = "ERROR";
        String.format("[%s][%s] %s", requestTag, msg, error.getMessage());
        AppUtils.showVolleyError(fragment.getContext(), error, requestTag);
    }

}

/*
 * Volley error callback for the accepted-payment request. It passes the error and the fragment's
 * context to AppUtils.showVolleyError under the tag "view_accepted_payment".
 */
package app.order;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util2.AppUtils;

// used to control the request error listener.
public class AcceptedPaymentErrorListener implements Response.ErrorListener
{

    public final OrderAcceptedPaymentFragment fragment;

    public AcceptedPaymentErrorListener(OrderAcceptedPaymentFragment fragment)
    { super();
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        // The same tag is used by AcceptedPaymentResponseListener for this request.
        String requestTag = "view_accepted_payment";
        String msg = "ERROR";
        String.format("[%s][%s] %s", requestTag, msg, error.getMessage());
        AppUtils.showVolleyError(fragment.getContext(), error, requestTag);
    }

}

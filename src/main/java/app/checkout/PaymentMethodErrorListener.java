/*
 * Handles a failed payment-method request. When the error body is JSON with a non-null message, it
 * shows that message in a long toast. Errors with no body, a null message or an unparseable body
 * show nothing. Unlike PaymentErrorListener, it does not touch the payment button.
 */
package app.checkout;

import com.android.volley.Response;
import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentMethodErrorListener implements Response.ErrorListener {

    public final CheckoutDomainFragment paymentFragment;

    public PaymentMethodErrorListener(CheckoutDomainFragment paymentFragment) {
        this.paymentFragment = paymentFragment;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        if (null != error.networkResponse && null != error.networkResponse.data) {
            // The bytes are decoded with the platform default charset, which is UTF-8 on Android.
            String response = new String(error.networkResponse.data);
            try {
                JSONObject jSONObject = new JSONObject(response);
                if (!jSONObject.isNull("message")) {
                    String message = jSONObject.getString("message");
                    String.format("[%s][%s] %s", "payment_method", "ERROR", message);
                    // getContext is read when the error arrives, so the fragment must still be
                    // attached for the toast to have a context.
                    Toast.makeText(paymentFragment.getContext(), message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

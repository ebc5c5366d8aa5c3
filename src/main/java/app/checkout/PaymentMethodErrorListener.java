package app.checkout;

import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the server's error message as a long toast when a payment-method request fails.
 */
public class PaymentMethodErrorListener implements r2.l_2.a_2 {

    public final CheckoutDomainFragment paymentFragment;

    public PaymentMethodErrorListener(CheckoutDomainFragment paymentFragment) {
        this.paymentFragment = paymentFragment;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        // Only an error that carries response bytes is read; otherwise no toast is shown.
        if (null != error.n && null != error.n.b) {
            String response = new String(error.n.b);
            String TAG = CheckoutDomainFragment.TAG;
            try {
                JSONObject jSONObject = new JSONObject(response);
                // A body without a message, or one that is not JSON, shows nothing.
                if (!jSONObject.isNull("message")) {
                    String message = jSONObject.getString("message");
                    String.format("[%s][%s] %s", "payment_method", "ERROR", message);
                    Toast.makeText(paymentFragment.getContext(), message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

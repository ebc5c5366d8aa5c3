/*
 * Handles a failed payment order. When the error carries a response body, it parses the body as
 * JSON and formats any non-null message. It then always re-enables the payment button, including
 * when there is no body or the body fails to parse.
 */
package app.checkout;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentErrorListener implements Response.ErrorListener {

    public final CheckoutDomainFragment paymentFragment;

    public PaymentErrorListener(CheckoutDomainFragment paymentFragment) {
        this.paymentFragment = paymentFragment;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        if (null != error.networkResponse && null != error.networkResponse.data) {
            // The bytes are decoded with the platform default charset, which is UTF-8 on Android.
            String response = new String(error.networkResponse.data);
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (!jsonObject.isNull("message")) {
                    String message = jsonObject.getString("message");
                    String.format("[%s][%s] %s", "web_payment", "ERROR", message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // This sits outside both the if and the try, so the button comes back for timeouts and
        // unparseable bodies too.
        paymentFragment.views.paymentButton.setEnabled(true);
    }
}

/*
 * On a failed payment-method request, reads the server's JSON message when the error carries a
 * body. It then turns the checkout fragment's continue, minus and plus buttons back on.
 */
package app.myapp3;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentMethodErrorListener implements Response.ErrorListener {

    public final MyAppPluginCheckoutFragment owner;

    public PaymentMethodErrorListener(MyAppPluginCheckoutFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        if (response != null && response.data != null) {
            String jsonError = new String(response.data);

            try {
                JSONObject jsonObject = new JSONObject(jsonError);
                if (!jsonObject.isNull("message")) {
                    String message = jsonObject.getString("message");

                    String.format("[%s][%s] %s", "payment_method", "ERROR", message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // These run outside both the null check and the try, so the buttons come back even with no
        // HTTP reply or with a body that is not JSON.
        owner.views.continueButton.setEnabled(true);
        owner.views.minusButton.setEnabled(true);
        owner.views.plusButton.setEnabled(true);
    }

}

/*
 * Handles the payment confirmation response by checking only its success flag.
 */
package account.wallet;

import com.android.volley.Response;
import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentConfirmResponseListener implements Response.Listener {
    public final ConfirmPaymentFragment owner;
    public PaymentConfirmResponseListener(ConfirmPaymentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        String responseStr = (String) response;
        String.format("[%s][%s] %s", "confirm_payment", "RESPONSE", responseStr);
        try {
            JSONObject root = new JSONObject(responseStr);
            // Only a false success flag triggers an action, finishing the host activity with
            // RESULT_OK. A true flag changes nothing, and a missing flag or malformed body is only
            // printed.
            if (!root.getBoolean("success")) {
                owner.getActivity().setResult(Activity.RESULT_OK);
                owner.getActivity().finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

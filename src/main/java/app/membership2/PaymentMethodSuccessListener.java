/*
 * Success callback for select_payment_method: a JSON reply with success true and non-null data
 * makes the host MembershipPaymentSelectionActivity reload the payment detail; anything else
 * changes nothing.
 */
package app.membership2;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.act.membership.MembershipPaymentSelectionActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentMethodSuccessListener implements Response.Listener {

    public final MembershipPaymentSelectionFragment fragment;

    public PaymentMethodSuccessListener(MembershipPaymentSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        final String responseString = (String) response;
        final String requestType = "select_payment_method";

        String.format("[%s][%s] %s", requestType, "RESPONSE", responseString);

        try {
            JSONObject json = new JSONObject(responseString);
            if (json.getBoolean("success")) {
                if (!json.isNull("data")) {
                    // Skips the reload when the fragment is no longer attached; an attached
                    // fragment's host must be a MembershipPaymentSelectionActivity or the cast
                    // throws.
                    if (fragment.getActivity() != null) {
                        MembershipPaymentSelectionActivity activity = (MembershipPaymentSelectionActivity) fragment.getActivity();
                        activity.loadPaymentDetail();
                    }
                }
            }
        } catch (JSONException exc) {
            // Non-JSON replies or a missing success key are only logged.
            exc.printStackTrace();
        }
    }
}

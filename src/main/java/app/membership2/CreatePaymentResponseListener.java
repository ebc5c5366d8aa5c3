/*
 * Success callback for create_payment: a JSON reply with success true and a non-null data field
 * makes the host MembershipPaymentSelectionActivity reload the payment detail.
 */
package app.membership2;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.act.membership.MembershipPaymentSelectionActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class CreatePaymentResponseListener implements Response.Listener {

    public final MembershipPaymentSelectionFragment fragment;

    public CreatePaymentResponseListener(MembershipPaymentSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        final String responseString = (String) response;
        final String requestType = "create_payment";

        String.format("[%s][%s] %s", requestType, "RESPONSE", responseString);

        try {
            JSONObject json = new JSONObject(responseString);
            // A missing success key throws and ends in the catch, with nothing shown.
            if (json.getBoolean("success")) {
                if (!json.isNull("data")) {
                    // The fragment may be detached by the time the reply arrives, and then the
                    // reload is skipped; an attached host must be a
                    // MembershipPaymentSelectionActivity or the cast throws.
                    if (fragment.getActivity() != null) {
                        MembershipPaymentSelectionActivity activity = (MembershipPaymentSelectionActivity) fragment.getActivity();
                        activity.loadPaymentDetail();
                    }
                }
            }
        } catch (JSONException exc) {
            exc.printStackTrace();
        }
    }
}

/*
 * Parses the selected payment reply, stores its data on the activity as the payment price, then
 * swaps the container's fragment: the confirmation screen when a payment code is present,
 * otherwise the payment selection screen. A reply that is not a success or has no data changes
 * nothing, and bad JSON is only printed. Either way, only one of the two screens sits in the
 * container afterwards.
 */
package app.membership;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.membership2.MembershipPaymentConfirmFragment;
import app.membership2.MembershipPaymentSelectionFragment;
import app.model.ProductDetail;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.membership.MembershipPaymentSelectionActivity;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class PaymentSelectionResponseListener implements Response.Listener {
    public final MembershipPaymentSelectionActivity activity;

    public PaymentSelectionResponseListener(MembershipPaymentSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String result = (String) response;
        int TAG = MembershipPaymentSelectionActivity.DEFAULT_VALUE;
        String tag_string_req = "view_selected_payment";

        String.format("[%s][%s] %s", tag_string_req, "RESPONSE", result);

        try {
            // A missing success key throws here and is caught below, the same as unparseable text.
            JSONObject json = new JSONObject(result);
            // Stop unless the response succeeded and carries data
            if (!json.getBoolean("success") || json.isNull("data")) return;

            JSONObject object = json.getJSONObject("data");
            // Assigned before either transaction, so paymentPrice is already set when the new
            // fragment replaces the old one.
            activity.paymentPrice = new ProductDetail(object, 0);
            // Only nullness decides the branch: any non-null paymentCode goes to confirmation,
            // null goes back to selection.
            if (activity.paymentPrice.paymentCode != null) {
                //navigate to MembershipPaymentConfirmFragment
                MembershipPaymentConfirmFragment mMembershipPaymentConfirmFragment = new MembershipPaymentConfirmFragment();
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // replace removes every fragment currently in the container before adding this
                // one, unlike the add used for the membership payment screen.
                fragmentTransaction.replace(R.id.container, mMembershipPaymentConfirmFragment);
                fragmentTransaction.commit();

            } else {

                //navigate to MembershipPaymentSelectionFragment
                MembershipPaymentSelectionFragment mMembershipPaymentSelectionFragment = new MembershipPaymentSelectionFragment();
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // Same replace on the same container, so an earlier confirmation screen is removed
                // when the selection screen comes back.
                fragmentTransaction.replace(R.id.container, mMembershipPaymentSelectionFragment);
                fragmentTransaction.commit();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

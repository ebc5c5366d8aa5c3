/*
 * Parses the membership detail reply and, on success, stores the membership on the activity as its
 * payment detail; when that order's status is 1 it adds a payment fragment to the container. On an
 * error reply it shows the server's error_msg in a short toast. Malformed JSON, or a missing error
 * key, is caught and only printed, so the screen stays as it is.
 */
package app.membership;

import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.membership2.PaymentFragment;
import app.model.RejectedOrder;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.membership.MembershipDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class MembershipDetailResponseListener implements Response.Listener {
    public final MembershipDetailActivity activity;

    public MembershipDetailResponseListener(MembershipDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String result = (String) response;
        int TAG = MembershipDetailActivity.DEFAULT_VALUE;
        String tag_string_req = "view_premium";

        String.format("[%s][%s] %s", tag_string_req, "RESPONSE", result);

        try {
            JSONObject jObj = new JSONObject(result);
            // getBoolean throws JSONException when the error key is absent or not a boolean, which
            // lands in the catch below.
            boolean error = jObj.getBoolean("error");

            if (!error) {
                // A null or absent membership counts as a success with nothing to show;
                // paymentDetail then keeps its previous value.
                if (!jObj.isNull("membership")) {
                    JSONObject membership = jObj.getJSONObject("membership");
                    // Stored on the activity before any navigation, so it is already set whenever
                    // the payment fragment is added.
                    activity.paymentDetail = new RejectedOrder(membership, 0);

                    if (activity.paymentDetail.orderStatus == 1) {
                        //navigation
                        PaymentFragment mPaymentFragment = new PaymentFragment();
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        // add rather than replace: whatever already sits in the container stays
                        // beneath the new fragment.
                        fragmentTransaction.add(R.id.container, mPaymentFragment);
                        fragmentTransaction.commit();
                    }
                }
            } else {
                String errorMsg = jObj.getString("error_msg");
                String.format("[%s][%s] %s", tag_string_req, "ERROR", errorMsg);
                Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Handles a trial activation reply. On success it opens MembershipPricingStatusActivity with the
 * trial details and closes the current screen with RESULT_OK; on failure it shows the server's
 * message as a long toast.
 */
package app.membership2;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.act.membership.MembershipPricingStatusActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class TrialActivationResponseListener implements Response.Listener {

    public final SubscriptionFragment fragment;
    public final int trialStatus;
    public final int trialDays;

    public TrialActivationResponseListener(SubscriptionFragment fragment, int trialStatus, int trialDays) {
        this.fragment = fragment;
        this.trialStatus = trialStatus;
        this.trialDays = trialDays;
    }

    @Override
    public void onResponse(Object response) {
        final String responseString = (String) response;
        final String requestType = "membership_trial_activation";

        String.format("[%s][%s] %s", requestType, "RESPONSE", responseString);

        try {
            JSONObject json = new JSONObject(responseString);
            boolean success = json.getBoolean("success");
            // message is required even on success; if it is missing, getString throws and the
            // catch only logs, so no screen opens.
            String message = json.getString("message");

            if (success) {
                Intent intent = new Intent(fragment.context, MembershipPricingStatusActivity.class);
                intent.putExtra("trial_status", this.trialStatus);
                intent.putExtra("trial_days", this.trialDays);

                // Only the platinum trial passes the server's message on: startTrial(1, 14) yields
                // trial_status 1, trial_days 14 and trial_message, while status 0 carries only the
                // first two.
                if (this.trialStatus == 1) {
                    intent.putExtra("trial_message", message);
                }

                fragment.startActivity(intent);
                // Needs an attached fragment; the result is set before finish so the activity that
                // started this screen receives RESULT_OK.
                fragment.getActivity().setResult(Activity.RESULT_OK);
                fragment.getActivity().finish();
            } else {
                Toast.makeText(fragment.context, message, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException exc) {
            exc.printStackTrace();
        }
    }
}

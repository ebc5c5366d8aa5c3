/*
 * Handles the wallet top-up response for its dialog. A success with data opens
 * MembershipPaymentSelectionActivity for the returned unique_id and closes the dialog. A success
 * without data sets result -1 on the host activity and finishes it, and a failure shows the server
 * message as a toast.
 */
package app.ui;

import android.content.Intent;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.act.membership.MembershipPaymentSelectionActivity;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class TopupResponseListener implements Response.Listener {
    public final TopupWalletDialog owner;

    public TopupResponseListener(TopupWalletDialog owner2) {
        this.owner = owner2;
    }

    @Override
    public void onResponse(Object o2) {
        String responseString2 = (String) o2;
        String tag = TopupWalletDialog.TAG;
        String.format("[%s][%s] %s", "topup_wallet", "RESPONSE", responseString2);
        // A response arriving after the dialog has left its activity is dropped, since getContext,
        // startActivity and the result calls all need that activity.
        if (this.owner.getActivity() != null) {
            try {
                JSONObject mainObject2 = new JSONObject(responseString2);

                // A missing success, unique_id or message field throws JSONException, which is
                // only printed, leaving the dialog as it is.
                if (mainObject2.getBoolean("success")) {
                    if (!mainObject2.isNull("data")) {
                        JSONObject obj2 = mainObject2.getJSONObject("data");
                        String uniqueId2 = obj2.getString("unique_id");
                        Intent intent2 = new Intent(this.owner.getContext(), MembershipPaymentSelectionActivity.class);
                        intent2.putExtra("com.welvevex.buataplikasiandroid.selected_unique_id", uniqueId2);
                        this.owner.startActivity(intent2);
                        this.owner.dismiss();
                    } else {
                        this.owner.getActivity().setResult(-1);
                        this.owner.getActivity().finish();
                    }
                } else {
                    String errorMsg2 = mainObject2.getString("message");

                    String.format("[%s][%s] %s", "topup_wallet", "ERROR", errorMsg2);

                    Toast.makeText(this.owner.getContext(), errorMsg2, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException ex2) {
                ex2.printStackTrace();
            }
        }
    }
}

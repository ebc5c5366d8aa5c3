/*
 * Handles the top-up response. On success with data, it opens payment selection for the new
 * top-up's unique_id; otherwise it finishes the activity or shows the server's message.
 */
package account.wallet;

import com.android.volley.Response;
import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.act.membership.MembershipPaymentSelectionActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class TopupResponseListener implements Response.Listener {
    public final WalletPrimaryFragment owner;
    public TopupResponseListener(WalletPrimaryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        String responseStr = (String) response;
        String.format("[%s][%s] %s", "view_topup_wallet", "RESPONSE", responseStr);
        try {
            JSONObject root = new JSONObject(responseStr);
            if (root.getBoolean("success"))
                if (!root.isNull("data")) {
                    JSONObject json = root.getJSONObject("data");
                    // A missing unique_id throws JSONException, which is handled below with a
                    // generic toast.
                    String uniqueId = json.getString("unique_id");

                    Intent intent =
                            new Intent(owner.getContext(), MembershipPaymentSelectionActivity.class);
                    // Passes the id as a string extra under this key.
                    intent.putExtra("com.welvevex.buataplikasiandroid.selected_unique_id", uniqueId);
                    owner.startActivity(intent);
                } else {
                    // Success with null data finishes the host activity with RESULT_OK instead of
                    // opening payment selection.
                    owner.getActivity().setResult(Activity.RESULT_OK);
                    owner.getActivity().finish();
                }
            else {
                // A false success flag needs a message key; without it, the catch below shows the
                // generic toast.
                String message = root.getString("message");
                String.format("[%s][%s] %s", "view_topup_wallet", "ERROR", message);
                Toast.makeText(owner.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(owner.getContext(), "Unable to process top-up response", Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Handles the save-bank response: when the JSON has success true and a non-null data object, it
 * takes data.email and data.account.unique_id and opens AccountWithdrawalVerificationActivity with
 * both as extras.
 */
package app.account;

import android.content.Intent;

import com.welvevex.buataplikasiandroid.act.account.AccountWithdrawalVerificationActivity;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class BankSaveResponseListener implements Response.Listener {

    public final WithdrawalFragment owner;

    public BankSaveResponseListener(WithdrawalFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object data) {
        // The request must deliver a String; any other type fails this cast.
        String response = (String) data;
        String.format("[%s][%s] %s", "save_bank", "RESPONSE", response);

        try {
            JSONObject object = new JSONObject(response);
            // getBoolean throws JSONException if success is missing; that, like any missing key
            // below, is caught and printed, and no screen opens.
            if (object.getBoolean("success") && !object.isNull("data")) {
                JSONObject dataObject = object.getJSONObject("data");
                String email = dataObject.getString("email");
                JSONObject accountObject = dataObject.getJSONObject("account");
                String uniqueId = accountObject.getString("unique_id");

                Intent intent = new Intent(owner.getContext(),
                        AccountWithdrawalVerificationActivity.class);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_unique_id", uniqueId);
                intent.putExtra("com.welvevex.buataplikasiandroid.withdrawal_email", email);
                owner.getActivity().startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

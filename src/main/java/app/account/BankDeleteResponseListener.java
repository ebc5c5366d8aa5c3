/*
 * Handles the reply to a bank-account deletion: when the JSON success flag is true, the
 * WithdrawalFragment's bank account data is requested again.
 */
package app.account;

import com.android.volley.Response;
import org.json.JSONException;
import org.json.JSONObject;

public class BankDeleteResponseListener implements Response.Listener {
    public final WithdrawalFragment fragment;

    public BankDeleteResponseListener(WithdrawalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object responseObject) {
        String response = (String) responseObject;

        String.format("[%s][%s] %s", "delete_bank", "RESPONSE", response);

        try {
            JSONObject responseJson = new JSONObject(response);

            // A false flag does nothing. A missing success key or a non-JSON body throws
            // JSONException, which is only printed.
            if (responseJson.getBoolean("success")) {
                WithdrawalFragment.requestBankAccount(this.fragment);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

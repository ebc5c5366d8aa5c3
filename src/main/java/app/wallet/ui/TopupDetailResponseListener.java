/*
 * Handles the reply to the top-up detail request, parsed as JSON. When success is true and data is
 * present, data becomes a WalletTransaction on the activity and a TopupWalletPaymentFragment is
 * added to the container. When success is true and data is null, the activity finishes with
 * RESULT_OK. When success is false, the server's error_msg is shown as a toast.
 */
package app.wallet.ui;

import android.app.Activity;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.account.wallet.AccountWalletDetailActivity;

import app.model.WalletTransaction;

import account.wallet.TopupWalletPaymentFragment;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class TopupDetailResponseListener implements Response.Listener {
    public final AccountWalletDetailActivity activity;

    public TopupDetailResponseListener(AccountWalletDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The cast expects a String reply.
        String strResponse = (String) response;
        int method = AccountWalletDetailActivity.METHOD_GET;
        String.format("[%s][%s] %s", "view_detail_topup", "RESPONSE", strResponse);

        try {
            JSONObject responseJson = new JSONObject(strResponse);
            if (responseJson.getBoolean("success")) {
                if (!responseJson.isNull("data")) {

                    JSONObject data = responseJson.getJSONObject("data");
                    // walletModel is set before the fragment transaction is committed, and commit
                    // only schedules the add.
                    activity.walletModel = new WalletTransaction(data, 2);
                    TopupWalletPaymentFragment fragment = new TopupWalletPaymentFragment();
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();

                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // add, not replace, puts the fragment into the container; each successful
                    // reply adds one more.
                    transaction.add(R.id.container, fragment);
                    transaction.commit();

                } else {
                    // A successful reply without data closes the screen with RESULT_OK for the
                    // caller.
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            } else {
                // The server's message is shown as is.
                String errorMsg = responseJson.getString("error_msg");
                String.format("[%s][%s] %s", "view_detail_topup", "ERROR", errorMsg);
                Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Malformed JSON, or a missing "success" or "error_msg" key, ends up here; it is
            // printed and the user is told the detail could not be loaded.
            e.printStackTrace();
            Toast.makeText(activity, R.string.server_response_error, Toast.LENGTH_SHORT).show();
        }
    }
}

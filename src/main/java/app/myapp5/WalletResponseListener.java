/*
 * Handles the JSON reply for the primary wallet and stores the balance on the security fragment.
 * The body is parsed only while the fragment is attached. A true "success" with "data" saves
 * data.balance, and a true "success" without data ends the activity with RESULT_OK. A false
 * "success" shows the server's "message" as a toast. JSON errors are printed, and the user sees
 * nothing.
 */
package app.myapp5;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletResponseListener implements Response.Listener {
    public final MyAppSecurityFragment fragment;

    public WalletResponseListener(MyAppSecurityFragment securityFragment) {
        fragment = securityFragment;
    }

    @Override
    public void onResponse(Object response) {
        String str_resp = (String) response;

        String.format(
            "[%s][%s] %s",
            "view_account_wallet_primary",
            "RESPONSE",
            str_resp
        );
        // A detached fragment has no activity, so a late reply is dropped without being parsed.
        if (this.fragment.getActivity() != null) {
            try {
                JSONObject jsonObject = new JSONObject(str_resp);
                boolean flag = jsonObject.getBoolean("success");

                if (flag) {
                    if (!jsonObject.isNull("data")) {
                        JSONObject data = jsonObject.getJSONObject("data");

                        // The balance is kept as a string; getString also turns a numeric JSON
                        // balance into its text form.
                        this.fragment.balance = data.getString("balance");
                    } else {
                        this.fragment.getActivity().setResult(Activity.RESULT_OK);
                        this.fragment.getActivity().finish();
                    }
                } else {
                    String message = jsonObject.getString("message");

                    String.format(
                        "[%s][%s] %s",
                        "view_account_wallet_primary",
                        "ERROR",
                        message
                    );

                    Toast.makeText(
                        this.fragment.getContext(),
                        message,
                        Toast.LENGTH_SHORT
                    ).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

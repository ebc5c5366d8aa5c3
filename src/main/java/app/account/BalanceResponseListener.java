/*
 * Handles a successful balance reply on the withdrawal screen. When success is true it stores
 * data.balance in the fragment's selectedType field and compares it with the withdrawal_limit
 * integer resource. At or above the limit, the process button gets a
 * WithdrawalProcessClickListener. Below it, the button is disabled, a toast says the balance is
 * not available, and the hosting activity finishes.
 */
package app.account;

import com.android.volley.Response;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceResponseListener implements Response.Listener {
    public final WithdrawalFragment balanceFragment;

    public BalanceResponseListener(WithdrawalFragment fragment) {

        balanceFragment = fragment;
    }

    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        String.format("[%s][RESPONSE] %s", "get_balance", response);
        try {
            JSONObject responseObj = new JSONObject(response);
            boolean status = responseObj.getBoolean("success");
            // A false success flag leaves the screen as it is.
            if (status) {
                JSONObject dataObj = responseObj.getJSONObject("data");
                balanceFragment.selectedType = dataObj.getInt("balance");
                // The test is inclusive: if the limit resource were 100, a balance of 100 would
                // enable processing and 99 would close the screen.
                if (balanceFragment.selectedType
                        >= balanceFragment.getResources().getInteger(R.integer.withdrawal_limit)) {

                    balanceFragment.views.processButton.setOnClickListener(new WithdrawalProcessClickListener(BalanceResponseListener.this));
                    String.format("[%s][%s]", "get_balance", balanceFragment.selectedType);
                } else {
                    balanceFragment.views.processButton.setEnabled(false);
                    Toast.makeText(balanceFragment.getContext(), R.string.fragment_withdrawal_balance_not_available, Toast.LENGTH_SHORT).show();
                    balanceFragment.getActivity().finish();
                }
            }
        } catch (JSONException e) {
            // A missing success or data key, or a non-integer balance, ends up here and leaves the
            // button unchanged.
            e.printStackTrace();
        }
    }
}

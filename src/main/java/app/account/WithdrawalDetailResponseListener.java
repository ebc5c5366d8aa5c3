/*
 * Fills the withdrawal-to-primary screen from the detail reply. On success with data, it stores
 * amount.total as pendingCount and amount.payment as loadedCount. It shows both through the same
 * fragment_withdrawal_detail string with locale grouping, and disables submit with a toast when
 * payment is negative. Whenever success is true, the submit button then gets a
 * WithdrawConfirmClickListener, even when data is null or the button was just disabled.
 */
package app.account;

import com.android.volley.Response;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import java.text.NumberFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawalDetailResponseListener implements Response.Listener {
    public final WithdrawalToPrimaryFragment withdrawalFragment;

    public WithdrawalDetailResponseListener(WithdrawalToPrimaryFragment fragment) {

        withdrawalFragment = fragment;
    }

    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        String.format("[%s][%s] %s", "withdrawal_detail", "RESPONSE", response);
        try {
            JSONObject responseObj = new JSONObject(response);
            boolean status = responseObj.getBoolean("success");
            if (status) {
                if (!responseObj.isNull("data")) {
                    // Parse response data
                    JSONObject dataObj = responseObj.getJSONObject("data");
                    // Bind amount values
                    JSONObject amountObj = dataObj.getJSONObject("amount");
                    // total is read before payment, so if payment is missing, pendingCount has
                    // already changed while neither text view has been updated.
                    withdrawalFragment.pendingCount = amountObj.getInt("total");
                    withdrawalFragment.loadedCount = amountObj.getInt("payment");
                    // The payment amount goes into balanceAmount and the total into
                    // withdrawalTotal.
                    withdrawalFragment.holder.balanceAmount.setText(withdrawalFragment.getString(
                            R.string.fragment_withdrawal_detail,
                            NumberFormat.getNumberInstance(Locale.getDefault()).format(withdrawalFragment.loadedCount)
                    ));
                    withdrawalFragment.holder.withdrawalTotal.setText(withdrawalFragment.getString(
                            R.string.fragment_withdrawal_detail,
                            NumberFormat.getNumberInstance(Locale.getDefault()).format(withdrawalFragment.pendingCount)
                    ));
                    // Check if user has balance
                    if (withdrawalFragment.loadedCount < 0) {
                        withdrawalFragment.holder.submitButton.setEnabled(false);
                        Toast.makeText(withdrawalFragment.getContext(), R.string.fragment_withdrawal_balance_not_available, Toast.LENGTH_SHORT).show();
                    }
                }
                // Set view listeners
                withdrawalFragment.holder.submitButton.setOnClickListener(new WithdrawConfirmClickListener(WithdrawalDetailResponseListener.this));
            }
        } catch (JSONException e) {
            // Missing amount, total or payment keys, or non-integer values, end here after
            // whatever assignments already happened.
            e.printStackTrace();
        }
    }
}

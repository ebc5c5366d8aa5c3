/*
 * Parses the withdrawal-detail reply and stores the amounts and account details on the fragment.
 * It shows them as locale-formatted text and then attaches the confirm listener to the submit
 * button. A reply with "success" false, or one that throws JSONException, changes nothing on
 * screen.
 */
package app.account;

import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import java.text.NumberFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import account.WithdrawProcessFragment;

public class WithdrawalDetailListener implements Response.Listener {

    public final WithdrawProcessFragment fragment;

    public WithdrawalDetailListener(WithdrawProcessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(final Object response) {
        final String strResponse = (String) response;

        String.format("[%s][%s] %s", "withdrawal_detail", "RESPONSE", strResponse);

        try {
            final JSONObject json = new JSONObject(strResponse);
            // This endpoint reports its status in "success", not in the "error" flag the other
            // listeners read.
            final boolean success = json.getBoolean("success");

            if (success) {
                // Without "data", nothing is filled in, but the submit listener is still attached
                // because success was true.
                if (!json.isNull("data")) {
                    // Initialize Data
                    final JSONObject data = json.getJSONObject("data");
                    final JSONObject account = data.getJSONObject("account");
                    final JSONObject amount = data.getJSONObject("amount");
                    final JSONObject bank = account.getJSONObject("bank");

                    // getInt throws if a value is missing or not numeric, which skips all view
                    // updates and the listener.
                    fragment.total = amount.getInt("total");
                    fragment.adminFee = amount.getInt("admin");
                    fragment.payment = amount.getInt("payment");

                    fragment.accountName = account.getString("account_name");
                    fragment.accountNumber = account.getString("account_number");
                    // Example: bank_description "Bank A" with account number "123" gives "Bank A -
                    // 123".
                    fragment.bankInfo = bank.getString("bank_description") + " - " + fragment.accountNumber;

                    // Set Views values
                    fragment.views.adminFee.setText(String.format(Locale.getDefault(), fragment.getString(R.string.fragment_withdrawal_detail),
                            NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.adminFee)));
                    fragment.views.bankName.setText(fragment.accountName);
                    fragment.views.bankNumber.setText(fragment.bankInfo);
                    fragment.views.balanceAmount.setText(fragment.getString(R.string.fragment_withdrawal_detail,
                            NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.payment)));
                    fragment.views.total.setText(fragment.getString(R.string.fragment_withdrawal_detail,
                            NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.total)));

                    // Only a negative payment disables submit; zero leaves it enabled.
                    if (fragment.payment < 0) {
                        fragment.views.submitButton.setEnabled(false);
                        Toast.makeText(fragment.getContext(), R.string.fragment_withdrawal_balance_not_available, Toast.LENGTH_SHORT).show();
                    }
                }

                // Set Listeners
                fragment.views.submitButton.setOnClickListener(new WithdrawalConfirmListener(this));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

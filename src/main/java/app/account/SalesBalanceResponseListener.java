/*
 * Fills the sales withdraw screen from a balance reply. When the "error" flag is false, it stores
 * total_balance on the fragment, writes the header with the currency and a locale-grouped amount,
 * and copies the bank account details into the form. When the flag is true, error_msg is shown in
 * a toast. Any JSON failure shows a fixed message instead.
 */
package app.account;

import com.android.volley.Response;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import java.text.NumberFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class SalesBalanceResponseListener implements Response.Listener {

    public final SalesWithdrawFragment fragment;

    public SalesBalanceResponseListener(SalesWithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String responseString = (String) response;

        String.format("[%s][%s] %s", "view_account_sales_withdraw", "RESPONSE", responseString);
        try {
            JSONObject serverResponse = new JSONObject(responseString);
            // This reply uses an "error" flag and error_msg, unlike the review and complaint
            // listeners, which read "success" and "message".
            if(!serverResponse.getBoolean("error")) {
                if(!serverResponse.isNull("balance")) {
                    JSONObject data = serverResponse.getJSONObject("balance");

                    String currency = data.getString("currency");
                    // getInt cuts a fractional total_balance down to its integer part.
                    fragment.balance = data.getInt("total_balance");
                    // For example, currency "USD" with balance 1500000 gives "USD 1,500,000" in an
                    // English locale; the grouping separator follows the device locale.
                    String formattedBalance = String.format(
                            Locale.getDefault(),
                            "%s %s",
                            currency,
                            NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.balance));

                    // The header is rewritten only when "balance" is present, so a reply without
                    // it leaves the previous header text.
                    fragment.views.header.setText(String.format(Locale.getDefault(), fragment.getString(R.string.account_sales_withdraw_header), formattedBalance));
                }

                if(!serverResponse.isNull("bank")) {
                    JSONObject accountInfo = serverResponse.getJSONObject("bank");

                    // Only bank_name may be null. If bank_account_name or bank_account_number is
                    // missing, getString throws and the catch shows the fixed toast, by which time
                    // the bank name may already be set.
                    if(!accountInfo.isNull("bank_name"))
                        fragment.views.bankName.setText(accountInfo.getString("bank_name"));
                    fragment.views.bankAccountName.setText(accountInfo.getString("bank_account_name"));
                    fragment.views.bankAccountNumber.setText(accountInfo.getString("bank_account_number"));
                }
            }
            else {
                String errorMessage = serverResponse.getString("error_msg");
                String.format("[%s][%s] %s", "view_account_sales_withdraw", "ERROR", errorMessage);
                Toast.makeText(fragment.getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure anywhere above lands here, even if balance or some fields were
            // already updated.
            Toast.makeText(fragment.getActivity(), "Unable to read account balance", Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Binds the sales balance page reply. When the error flag is false and a balance object is
 * present, it shows the currency followed by total_balance, grouped for the device locale. When
 * the flag is true, it toasts the server's error_msg. Any JSON problem toasts a fixed failure
 * text.
 */
package app.account;

import com.android.volley.Response;
import android.widget.Toast;

import java.text.NumberFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class SalesBalancePageResponseListener implements Response.Listener {
    public final SalesBalanceFragment salesBalanceFragment;

    public SalesBalancePageResponseListener(SalesBalanceFragment fragment) {

        salesBalanceFragment = fragment;
    }

    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        String.format("[%s][RESPONSE] %s", "view_account_sales_balance", response);
        try {
            JSONObject responseObj = new JSONObject(response);
            // Unlike the other replies in this package, this one uses an error flag rather than
            // success, so true means failure.
            boolean error = responseObj.getBoolean("error");
            if (!error) {
                // Bind sales balance
                if (!responseObj.isNull("balance")) {
                    JSONObject balanceObj = responseObj.getJSONObject("balance");
                    String currency = balanceObj.getString("currency");
                    int totalBalance = balanceObj.getInt("total_balance");
                    // Example: currency "USD" and total_balance 1500000 give "USD 1,500,000" in an
                    // English locale and "USD 1.500.000" in a German one.
                    String totalBalanceVal = String.format(
                            Locale.getDefault(), "%s %s",
                            currency, NumberFormat.getNumberInstance(Locale.getDefault()).format(totalBalance)
                    );
                    salesBalanceFragment.viewHolder.totalBalance.setText(totalBalanceVal);
                }
            } else {
                // getString throws if error_msg is missing, so that case falls through to the
                // generic failure toast instead.
                String message = responseObj.getString("error_msg");
                String.format("[%s][ERROR] %s", "view_account_sales_balance", message);
                Toast.makeText(salesBalanceFragment.getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The total text keeps whatever value was shown before.
            Toast.makeText(salesBalanceFragment.getActivity(), "Unable to read the sales balance.", Toast.LENGTH_SHORT).show();
        }
    }
}

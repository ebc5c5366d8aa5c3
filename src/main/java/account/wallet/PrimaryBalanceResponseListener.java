/*
 * Parses the primary wallet balance response and shows it, currency-formatted, in the fragment's
 * balance view. When the success flag is false, the server's message is shown as a toast instead.
 */
package account.wallet;

import com.android.volley.Response;
import android.app.Activity;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import org.json.JSONException;
import org.json.JSONObject;

public class PrimaryBalanceResponseListener implements Response.Listener {
    public final WalletPrimaryFragment owner;
    public PrimaryBalanceResponseListener(WalletPrimaryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        String responseStr = (String) response;
        String.format("[%s][%s] %s", "view_account_wallet_primary", "RESPONSE", responseStr);
        try {
            JSONObject root = new JSONObject(responseStr);
            // A missing success, data or balance key throws JSONException, which is only printed
            // and leaves the view unchanged.
            if (root.getBoolean("success"))
                if (!root.isNull("data")) {
                    JSONObject json = root.getJSONObject("data");

                    // A string such as "250000" parses to 250000.0. Non-numeric text throws
                    // NumberFormatException, which is not caught here.
                    Double saldoVal = Double.parseDouble(json.getString("balance"));

                    // Uses the default-locale pattern with the symbol and separators replaced.
                    // Under a symbol-first, two-decimal pattern, 250000 prints as "Rp.
                    // 250.000,00".
                    DecimalFormat formatter = (DecimalFormat) DecimalFormat.getCurrencyInstance();
                    DecimalFormatSymbols symbols = new DecimalFormatSymbols();
                    symbols.setCurrencySymbol("Rp. ");
                    symbols.setMonetaryDecimalSeparator(',');
                    symbols.setGroupingSeparator('.');
                    formatter.setDecimalFormatSymbols(symbols);

                    owner.views.balance.setText(String.valueOf(formatter.format(saldoVal)));
                } else {
                    // Success with null data finishes the host activity with RESULT_OK.
                    owner.getActivity().setResult(Activity.RESULT_OK);
                    owner.getActivity().finish();
                }
            else {
                String message = root.getString("message");

                String.format("[%s][%s] %s", "view_account_wallet_primary", "ERROR", message);
                Toast.makeText(owner.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Handles the server reply to a bank account check. It parses the JSON body and, when "success" is
 * true and "data" is present, writes the account holder into the fragment, shows it in the info
 * label and unlocks submitting. A false flag or null data changes nothing.
 */
package app.account;

import com.android.volley.Response;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class BankValidateListener implements Response.Listener {
    public final WithdrawalFragment fragment;

    public BankValidateListener(WithdrawalFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onResponse(Object response) {
        String str = (String) response;
        String.format("[%s][%s] %s", "validate_bank", "RESPONSE", str);

        try {
            JSONObject json = new JSONObject(str);
            boolean success = json.getBoolean("success");
            if (success) {
                if (!json.isNull("data")) {
                    JSONObject data = json.getJSONObject("data");
                    String accountHolder = data.getString("account_holder");
                    // The raw name is stored before the placeholder below is swapped in, so the
                    // fragment keeps an empty string while the label shows the fixed placeholder
                    // text.
                    this.fragment.accountHolder = accountHolder;
                    if (accountHolder.length() == 0) accountHolder = "(Belum dikenali)";
                    this.fragment.views.bankInfoLabel.setVisibility(View.VISIBLE);
                    this.fragment.submitDisabled = false;
                    this.fragment.views.bankInfoLabel.setText(String.format(
                            Locale.getDefault(), this.fragment.getString(R.string.fragment_withdrawal_bank_name),
                            accountHolder));
                    this.fragment.views.bankInfoLabel.setTextColor(
                            androidx.core.content.ContextCompat.getColor(
                                    this.fragment.context, R.color.colorTextInfo));
                    this.fragment.views.validatingProgress.setVisibility(View.GONE);
                    this.fragment.updateSubmitButton();
                }
            }
        } catch (JSONException e) {
            // A malformed body, or a missing "success" or "account_holder" key, lands here before
            // any fragment field or view is touched; the stack trace is only printed.
            e.printStackTrace();
        }
    }
}

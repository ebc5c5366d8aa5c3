/*
 * Volley string request that posts a sales withdrawal. The account holder's name and number are
 * fixed when the request is built. The token, language, bank-name text and balance are read from
 * SalesWithdrawFragment when Volley collects the parameters.
 */
package app.account;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class SalesWithdrawRequest extends StringRequest
{
    public final SalesWithdrawFragment salesWithdrawFragment;
    public final String bankAccountName, bankAccountNumber;

    public SalesWithdrawRequest(SalesWithdrawFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String bankAccountName, String bankAccountNumber)
    {
        super(method, url, listener, errorListener);
        this.salesWithdrawFragment = fragment;
        this.bankAccountName = bankAccountName;
        this.bankAccountNumber = bankAccountNumber;
    }

    @Override
    public Map<String, String> getParams() {
        // Posting parameters to url
        Map<String, String> params = new HashMap<>();
        // The session values come from the fragment at send time, so the fragment's session must
        // be set before the request is queued.
        params.put("token", salesWithdrawFragment.session.getUserToken());
        params.put("hl", salesWithdrawFragment.session.getLanguage());

        // User Selected Param
        params.put("bank_name", salesWithdrawFragment.views.bankName.getText().toString());
        params.put("bank_account_name", bankAccountName);
        params.put("bank_account_number", bankAccountNumber);
        // The balance is sent as the String.valueOf text of the fragment's balance field.
        params.put("total_balance", String.valueOf(salesWithdrawFragment.balance));

        return params;
    }
}

package app.wallet.ui;

import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.act.account.wallet.AccountWalletDetailActivity;

import r2.NetworkResponse;
import r2.Response;

/**
 * Error listener for the top-up detail request; the activity argument is accepted but not stored.
 */
public class TopupDetailErrorListener implements Response.ErrorListener {

    public TopupDetailErrorListener(AccountWalletDetailActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.n;
        // The response and its body can each be null, so both are checked.
        if (response != null) {
            if (response.b != null) {
                new String(response.b);
                int method = AccountWalletDetailActivity.METHOD_GET;
            }
        }
    }
}

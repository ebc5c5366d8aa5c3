/*
 * Passes every failed top-up detail request to AppUtils.showVolleyError with the activity and the
 * "view_detail_topup" tag.
 */
package app.wallet.ui;

import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.act.account.wallet.AccountWalletDetailActivity;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import app.util2.AppUtils;

/**
 * Error listener for the top-up detail request; the activity argument is used to show the error.
 */
public class TopupDetailErrorListener implements Response.ErrorListener {

    private final AccountWalletDetailActivity activity;

    public TopupDetailErrorListener(AccountWalletDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        if (response != null) {
            if (response.data != null) {
                new String(response.data);
                int method = AccountWalletDetailActivity.METHOD_GET;
            }
        }
        // Runs whether or not the error carries a network response.
        AppUtils.showVolleyError(activity, error, "view_detail_topup");
    }
}

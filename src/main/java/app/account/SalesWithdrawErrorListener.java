/*
 * Error callback for the sales withdrawal request. It enables the fragment's finish button again
 * so the form can be resubmitted after a network or server failure.
 */
package app.account;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SalesWithdrawErrorListener implements Response.ErrorListener
{
    public final SalesWithdrawFragment salesWithdrawFragment;

    public SalesWithdrawErrorListener(SalesWithdrawFragment fragment)
    {
        this.salesWithdrawFragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        // Show Error Log
        String requestName = "account_sales_withdraw";
        // A null error message is written as "null" by String.format.
        String respError = String.format("[%s][%s] %s", requestName, "ERROR", error.getMessage());

        // Enable Button
        salesWithdrawFragment.views.finishButton.setEnabled(true);
    }
}

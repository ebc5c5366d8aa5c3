/*
 * Error listener for the sales-withdraw request; it only formats a message string and does not
 * change any view state.
 */
package account;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.account.SalesWithdrawFragment;

public class SalesWithdrawErrorListener implements Response.ErrorListener {
    public SalesWithdrawErrorListener(SalesWithdrawFragment fragment) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "view_account_sales_withdraw", "ERROR", error.getMessage());
    }
}

/*
 * Error listener for the sales balance load; it keeps no reference to the fragment and shows
 * nothing to the user.
 */
package app.account;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SalesBalanceErrorListener implements Response.ErrorListener {

    public SalesBalanceErrorListener(SalesBalanceFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "view_account_sales_balance", "ERROR", error.getMessage());
    }

}

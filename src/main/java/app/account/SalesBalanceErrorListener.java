package app.account;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class BalanceErrorListener2 implements Response.ErrorListener {

    public BalanceErrorListener2(SalesBalanceFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String tag = SalesBalanceFragment.TAG;
        String.format("[%s][%s] %s", "view_account_sales_balance", "ERROR", error.getMessage());
    }

}

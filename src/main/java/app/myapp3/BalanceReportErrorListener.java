/*
 * Volley error callback for the balance report request; it ignores the error details and calls the
 * fragment's static helper to update the visibility of its reload control.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class BalanceReportErrorListener implements Response.ErrorListener {

    public final MyAppBalanceReportFragment fragment;

    public BalanceReportErrorListener(MyAppBalanceReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "view_my_app_balance_report_transaction", "ERROR", error.getMessage());

        MyAppBalanceReportFragment.updateReloadVisibility(fragment);
    }

}

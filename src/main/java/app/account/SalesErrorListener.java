package app.account;

import com.android.volley.Response;
import android.view.View;

import com.android.volley.VolleyError;

public class SalesErrorListener implements Response.ErrorListener {
    public final AccountSalesFragment fragment;

    public SalesErrorListener(AccountSalesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "view_account_sales", "ERROR", error.getMessage());

        // Only an error before any page was loaded resets to page 1 and shows the empty layout. A
        // later page steps back, so load-more asks for the failed page again.
        if (fragment.currentPage <= 1) {
            fragment.currentPage = 1;
            fragment.views.noOrderText.setVisibility(View.VISIBLE);
        } else {
            fragment.currentPage--;
        }
        AccountSalesFragment.updateLoadingViews(fragment);
    }
}

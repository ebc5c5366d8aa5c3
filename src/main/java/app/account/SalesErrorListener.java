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
        AccountSalesFragment.updateLoadingViews(fragment);

        // Any error resets to page 1 and shows the empty layout, even when earlier pages were
        // already loaded.
        fragment.currentPage = 1;
        fragment.views.noOrderText.setVisibility(View.VISIBLE);
    }
}

/*
 * When the complaint-list request fails, refreshes the load-more control, sets the fragment's page
 * back to 1 and shows the reload button.
 */
package app.account;

import com.android.volley.Response;
import android.view.View;

import com.android.volley.VolleyError;
import account.AccountComplainFragment;

public class ComplainErrorListener implements Response.ErrorListener {

    public final AccountComplainFragment fragment;

    public ComplainErrorListener(AccountComplainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "view_account_complain", "ERROR", error.getMessage());

        AccountComplainFragment.updateLoadMoreVisibility(fragment);
        // updateLoadMoreVisibility runs before this reset, so it still reads the page value held
        // when the request failed.
        fragment.page = 1;

        fragment.views.reloadButton.setVisibility(View.VISIBLE);
    }
}

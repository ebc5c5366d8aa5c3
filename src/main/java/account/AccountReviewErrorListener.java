/*
 * Handles a failed account-review load by resetting the review fragment's paging and showing its
 * reload button.
 */
package account;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.account.AccountReviewFragment;

public class AccountReviewErrorListener implements Response.ErrorListener {
    public final AccountReviewFragment fragment;

    public AccountReviewErrorListener(AccountReviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "view_account_review", "ERROR", error.getMessage());
        // Runs first so that it hides the spinners; the next lines then override the reload-button
        // visibility it chose, and paging restarts at page 1.
        AccountReviewFragment.updateLoadMoreVisibility(fragment);

        fragment.page = 1;
        fragment.views.reloadButton.setVisibility(View.VISIBLE);
    }
}

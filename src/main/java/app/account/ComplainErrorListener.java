package app.account;

import com.android.volley.Response;
import android.view.View;

import com.android.volley.VolleyError;

public class ComplainErrorListener implements Response.ErrorListener {

    public final AcceptedPaymentFragment fragment;

    public ComplainErrorListener(AcceptedPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "view_account_complain", "ERROR", error.getMessage());

        AcceptedPaymentFragment.updateLoadMoreVisibility(fragment);
        // Order matters: forcing VISIBLE after updateLoadMoreVisibility overrides whatever that
        // call set. Paging restarts at 1.
        fragment.page = 1;

        fragment.views.loadMoreButton.setVisibility(View.VISIBLE);
    }
}

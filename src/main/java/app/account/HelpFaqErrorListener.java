package app.account;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class HelpFaqErrorListener implements Response.ErrorListener {
    public final AccountHelpFaqFragment fragment;

    public HelpFaqErrorListener(AccountHelpFaqFragment helpFragment) {
        this.fragment = helpFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Network errors hide the web view and show the no-connection layout with its retry button.
        String.format("[%s][%s] %s", "load_account_help_faq", "ERROR", error.getMessage());
        fragment.views.webView.setVisibility(View.GONE);
        fragment.views.noConnectionLayout.setVisibility(View.VISIBLE);
    }
}

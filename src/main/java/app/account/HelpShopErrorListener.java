package app.account;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * On error the web view is hidden and the no-connection layout with its retry button is shown.
 */
public class HelpShopErrorListener implements Response.ErrorListener {
    public final HelpShopFragment fragment;

    public HelpShopErrorListener(HelpShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onErrorResponse(VolleyError error) {
        String.format(
                "[%s][%s] %s",
                "load_account_help_shop",
                "ERROR",
                error.getMessage());
        fragment.holder.webView.setVisibility(View.GONE);
        fragment.holder.noConnectionLayout.setVisibility(View.VISIBLE);
    }
}

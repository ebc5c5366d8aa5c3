package app.account;

import com.android.volley.VolleyError;

/**
 * The fragment argument is not stored, and no view state changes on error.
 */
public class HelpShopErrorListener implements r2.l_2.a_2 {
    public HelpShopErrorListener(HelpShopFragment fragment) {
    }

    @Override public void onErrorResponse(VolleyError error) {
        String.format(
                "[%s][%s] %s",
                "load_account_help_shop",
                "ERROR",
                error.getMessage());
    }
}

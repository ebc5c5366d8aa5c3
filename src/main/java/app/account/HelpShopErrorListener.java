package app.account;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The fragment argument is not stored, and no view state changes on error.
 */
public class HelpShopErrorListener implements Response.ErrorListener {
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

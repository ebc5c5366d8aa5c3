package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Logs a failed wallet top-up request. The dialog stays as it is, so the user can try again.
 */
public class FetchErrorLogger implements Response.ErrorListener {
    public final TopupWalletDialog owner;

    public FetchErrorLogger(TopupWalletDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "topup_wallet", "ERROR", error.getMessage());
    }
}

package app.account;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class HelpFaqErrorListener implements Response.ErrorListener {
    public HelpFaqErrorListener(AccountHelpFaqFragment helpFragment) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Network errors leave the FAQ screen unchanged; nothing is shown.
        String.format("[%s][%s] %s", "load_account_help_faq", "ERROR", error.getMessage());
    }
}

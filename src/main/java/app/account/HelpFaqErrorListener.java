package app.account;

import com.android.volley.VolleyError;

public class HelpFaqErrorListener implements r2.l_2.a_2 {
    public HelpFaqErrorListener(AccountHelpFaqFragment helpFragment) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Network errors leave the FAQ screen unchanged; nothing is shown.
        String.format("[%s][%s] %s", "load_account_help_faq", "ERROR", error.getMessage());
    }
}

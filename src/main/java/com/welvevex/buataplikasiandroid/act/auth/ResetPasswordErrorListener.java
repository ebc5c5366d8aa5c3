package com.welvevex.buataplikasiandroid.act.auth;

import com.android.volley.VolleyError;

import r2.l_2;

/**
 * A network error re-enables the reset button so the request can be sent again.
 */
public class ResetPasswordErrorListener implements l_2.a_2 {

    public final ForgotAct activity;

    public ResetPasswordErrorListener(ForgotAct activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.views.resetButton.setEnabled(true);
        String.format("[%s][%s] %s", "reset_password", "RESPONSE", error.getMessage());
    }

}

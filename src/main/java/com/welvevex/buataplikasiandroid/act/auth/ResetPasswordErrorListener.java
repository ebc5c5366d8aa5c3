/*
 * Handles a failed reset-password request by enabling the reset button again, so the user can send
 * another request.
 */
package com.welvevex.buataplikasiandroid.act.auth;

import com.android.volley.VolleyError;

import com.android.volley.Response;

public class ResetPasswordErrorListener implements Response.ErrorListener {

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

/*
 * Handles the login button: it logs the click under "LoginAct", records in loginState whether the
 * password field is showing, then starts the login through LoginAct.performLogin.
 */
package com.welvevex.buataplikasiandroid.act.auth;

import android.view.View;

import app.analytics.AnalyticsLogger;

public class LoginViewClickListener implements View.OnClickListener {

    public final LoginAct loginActivity;

    public LoginViewClickListener(LoginAct loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        // Display log event
        AnalyticsLogger.logClick(loginActivity.analytics, loginActivity.getResources().getResourceEntryName(v.getId()), "LoginAct");

        // A visible password layout gives 1, and INVISIBLE or GONE gives 0; the value is set
        // before performLogin runs.
        if (loginActivity.views.passwordLayout.getVisibility() == View.VISIBLE) {
            loginActivity.loginState = 1;
        } else {
            loginActivity.loginState = 0;
        }
        LoginAct.performLogin(loginActivity);
    }

}

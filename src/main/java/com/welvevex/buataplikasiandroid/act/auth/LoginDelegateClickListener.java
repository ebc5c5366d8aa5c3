/*
 * Forwards a click to the login screen's facebookButton through performClick, after logging the
 * clicked view's resource entry name under the "LoginAct" label.
 */
package com.welvevex.buataplikasiandroid.act.auth;

import android.view.View;

import app.analytics.AnalyticsLogger;

public class LoginDelegateClickListener implements View.OnClickListener {

    public final LoginAct loginActivity;

    public LoginDelegateClickListener(LoginAct loginActivity) {
        this.loginActivity = loginActivity;
    }
    
    @Override
    public void onClick(View v) {
        // Display log event
        AnalyticsLogger.logClick(loginActivity.analytics, loginActivity.getResources().getResourceEntryName(v.getId()), "LoginAct");
        // performClick runs the facebook button's own click handling as a tap would.
        loginActivity.views.facebookButton.performClick();
    }
    
}

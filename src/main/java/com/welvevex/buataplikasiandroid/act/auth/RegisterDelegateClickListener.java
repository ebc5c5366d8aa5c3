/*
 * Forwards a click on the register screen to its facebookButton with performClick, after logging
 * the clicked view's resource entry name under "RegisterAct".
 */
package com.welvevex.buataplikasiandroid.act.auth;

import android.view.View;

import app.analytics.AnalyticsLogger;

public class RegisterDelegateClickListener implements View.OnClickListener {
    
    public final RegisterAct registerActivity;
    
    public RegisterDelegateClickListener(RegisterAct registerActivity) {
        this.registerActivity = registerActivity;
    }
    
    @Override
    public void onClick(View v) {
        // Display log event
        AnalyticsLogger.logClick(registerActivity.analytics, registerActivity.getResources().getResourceEntryName(v.getId()), "RegisterAct");
        // The facebook button's own listener then handles the tap.
        registerActivity.views.facebookButton.performClick();
    }
    
}

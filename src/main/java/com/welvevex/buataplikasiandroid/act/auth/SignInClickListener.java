/*
 * Logs the tapped view's resource entry name as a click in SignInActivity, then forwards the tap
 * by calling performClick on the activity's loginFacebook view, so that view's own listener
 * performs the sign-in.
 */
package com.welvevex.buataplikasiandroid.act.auth;

import android.view.View;

import app.analytics.AnalyticsLogger;

public class SignInClickListener implements View.OnClickListener {
    public final SignInActivity activity;

    public SignInClickListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AnalyticsLogger.logClick(activity.analytics, activity.getResources().getResourceEntryName(view.getId()),
                "SignInActivity");
        activity.views.loginFacebook.performClick();
    }
}

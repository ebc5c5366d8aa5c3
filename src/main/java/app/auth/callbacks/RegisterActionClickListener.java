/*
 * Logs the click against the registration screen, then launches the Google sign-in intent for a
 * result with request code 100, which the activity's result handling must match.
 */
package app.auth.callbacks;

import android.view.View;

import com.welvevex.buataplikasiandroid.act.auth.RegisterAct;

import app.analytics.AnalyticsLogger;

public class RegisterActionClickListener implements View.OnClickListener {
    public final RegisterAct activity;

    public RegisterActionClickListener(RegisterAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AnalyticsLogger.logClick(activity.analytics, activity.getResources().getResourceEntryName(view.getId()), "RegisterAct");
        activity.startActivityForResult(activity.googleSignInClient.getSignInIntent(), 100);
    }
}

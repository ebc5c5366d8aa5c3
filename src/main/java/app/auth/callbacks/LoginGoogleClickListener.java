/*
 * Logs the click under "LoginAct" and launches the Google sign-in screen from the activity's
 * sign-in client.
 */
package app.auth.callbacks;

import android.view.View;

import com.welvevex.buataplikasiandroid.act.auth.LoginAct;

import app.analytics.AnalyticsLogger;

/** MARK: LoginGoogleClickListener:
 * Listener for onclick Google account in LoginAct
 * */
public class LoginGoogleClickListener
        implements View.OnClickListener {
    public final LoginAct activity;

    public LoginGoogleClickListener(LoginAct activity) {
        this.activity = activity;
    }

    /**
     * googleSignInClient must be set before any click. The sign-in result comes back to LoginAct's
     * onActivityResult with request code 100. The view needs a resource id for the analytics name.
     */
    @Override
    public void onClick(View v) {
        String entryName = activity.getResources().getResourceEntryName(v.getId());
        int code = LoginAct.ZERO_TAG;
        AnalyticsLogger.logClick(activity.analytics,
                entryName,
                "LoginAct");
        // open google account
        activity.startActivityForResult(
                activity.googleSignInClient.getSignInIntent(),
                100);
    }
}

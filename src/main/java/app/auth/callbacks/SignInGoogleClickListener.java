/*
 * Logs the click under "SignInActivity" and starts Google sign-in with the activity's client.
 */
package app.auth.callbacks;

import android.view.View;

import com.welvevex.buataplikasiandroid.act.auth.SignInActivity;

import app.analytics.AnalyticsLogger;

/** MARK: SignInGoogleClickListener:
 * Listener for Google OnClickListener in SignIn
 * */
public class SignInGoogleClickListener implements View.OnClickListener {
    public final SignInActivity activity;

    public SignInGoogleClickListener(SignInActivity activity) {
        this.activity = activity;
    }

    /**
     * googleClient must be initialised before a click. The result reaches SignInActivity's
     * onActivityResult with request code 100. A view without a resource id makes
     * getResourceEntryName throw.
     */
    @Override
    public void onClick(View v) {
        // log analytics
        String entryName = activity.getResources().getResourceEntryName(v.getId());
        int code = SignInActivity.DEFAULT_CODE;
        AnalyticsLogger.logClick(activity.analytics,
                entryName,
                "SignInActivity");
        // call google login
        activity.startActivityForResult(
                activity.googleClient.getSignInIntent(),
                100);
    }
}

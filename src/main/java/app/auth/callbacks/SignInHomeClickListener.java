/*
 * Logs the click under "SignInActivity" and opens HomeActivity.
 */
package app.auth.callbacks;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.auth.SignInActivity;
import com.welvevex.buataplikasiandroid.act.main.HomeActivity;

import app.analytics.AnalyticsLogger;

/** MARK: SignInHomeClickListener:
 * Listener for Home OnClickListener in SignIn
 * */
public class SignInHomeClickListener implements View.OnClickListener {
    public final SignInActivity activity;

    public SignInHomeClickListener(SignInActivity activity) {
        this.activity = activity;
    }

    /**
     * The sign-in screen is not finished, so Back from HomeActivity returns to it. The view needs
     * a resource id for the analytics name.
     */
    @Override
    public void onClick(View v) {
        // log analytics
        String entryName = activity.getResources().getResourceEntryName(v.getId());
        int code = SignInActivity.DEFAULT_CODE;
        AnalyticsLogger.logClick(activity.analytics,
                entryName,
                "SignInActivity");
        // call home activity
        Intent home = new Intent(activity, HomeActivity.class);
        activity.startActivity(home);
    }
}

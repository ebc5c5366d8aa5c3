/*
 * Logs the click to analytics under the view's resource entry name and the screen name "LoginAct".
 * It then opens ForgotAct on top of the login screen without finishing it.
 */
package app.auth.callbacks;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.auth.ForgotAct;
import com.welvevex.buataplikasiandroid.act.auth.LoginAct;

import app.analytics.AnalyticsLogger;

public class LoginForgotClickListener implements View.OnClickListener {
    public final LoginAct activity;

    public LoginForgotClickListener(LoginAct activity) {
        this.activity = activity;
    }

    /**
     * The clicked view must carry a resource id, since getResourceEntryName throws
     * Resources.NotFoundException otherwise.
     */
    @Override
    public void onClick(View v) {
        String entryName = activity.getResources().getResourceEntryName(v.getId());
        int code = LoginAct.ZERO_TAG;
        AnalyticsLogger.logClick(activity.analytics,
                entryName,
                "LoginAct");
        Intent intent = new Intent(activity, ForgotAct.class);
        activity.startActivity(intent);
    }
}

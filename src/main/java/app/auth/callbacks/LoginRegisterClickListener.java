/*
 * Logs the click under "LoginAct" and opens RegisterAct for a result. The result comes back to
 * LoginAct's onActivityResult with request code 1.
 */
package app.auth.callbacks;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.auth.LoginAct;
import com.welvevex.buataplikasiandroid.act.auth.RegisterAct;

import app.analytics.AnalyticsLogger;

/** MARK: LoginRegisterClickListener:
 * Listener for onclick register in LoginAct
 * */
public class LoginRegisterClickListener
        implements View.OnClickListener {
    public final LoginAct activity;

    public LoginRegisterClickListener(LoginAct activity) {
        this.activity = activity;
    }

    /**
     * getResourceEntryName throws Resources.NotFoundException when the clicked view has no
     * resource id, so the register view must declare one.
     */
    @Override
    public void onClick(View v) {
        String entryName = activity.getResources().getResourceEntryName(v.getId());
        int code = LoginAct.ZERO_TAG;
        AnalyticsLogger.logClick(activity.analytics,
                entryName,
                "LoginAct");
        Intent intent = new Intent(activity, RegisterAct.class);
        activity.startActivityForResult(intent, 1);
    }
}

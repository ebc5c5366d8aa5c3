/*
 * Logs the click under "RegisterAct" and opens LoginAct for a result. The result comes back to
 * RegisterAct's onActivityResult with request code 1.
 */
package app.auth.callbacks;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.auth.LoginAct;
import com.welvevex.buataplikasiandroid.act.auth.RegisterAct;

import app.analytics.AnalyticsLogger;

/** MARK: RegisterLoginClickListener:
 * Listener for login link in RegisterAct
 * */
public class RegisterLoginClickListener implements View.OnClickListener {
    public final RegisterAct activity;

    public RegisterLoginClickListener(RegisterAct activity) {
        this.activity = activity;
    }

    /**
     * The view must have a resource id, or getResourceEntryName throws Resources.NotFoundException
     * before anything is logged or opened.
     */
    @Override
    public void onClick(View v) {
        String entryName = activity.getResources().getResourceEntryName(v.getId());
        int code = RegisterAct.ZERO_TAG;
        AnalyticsLogger.logClick(activity.analytics,
                entryName,
                "RegisterAct");
        Intent intent = new Intent(activity, LoginAct.class);
        activity.startActivityForResult(intent, 1);
    }
}

/*
 * Logs the tap, then opens the notification screen for a logged-in user with request code 191; a
 * guest gets a short not-logged-in toast instead.
 */
package app.home;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.main.NotificationAct;
import app.analytics.AnalyticsLogger;

public class NotificationClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public NotificationClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AnalyticsLogger.logClick(fragment.analytics,
                fragment.getResources().getResourceEntryName(view.getId()), HomeFragment.TAG);
        if (fragment.loginSession.isLoggedIn()) {
            Intent intent = new Intent(fragment.getContext(), NotificationAct.class);
            // Started from the fragment, so the result for 191 comes back to the fragment rather
            // than only to the activity.
            fragment.startActivityForResult(intent, 191);
        } else {
            Toast.makeText(fragment.getContext(),
                    R.string.not_login_error, Toast.LENGTH_SHORT).show();
        }
    }
}

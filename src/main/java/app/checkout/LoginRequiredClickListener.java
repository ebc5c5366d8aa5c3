/*
 * Click handler for the sign-in button. It logs the click with the tapped view's resource entry
 * name under the `WebFragment` tag. It then opens sign-in with request code 1 when logged out,
 * which `onActivityResult` answers by reloading the list, or reloads the app list directly.
 */
package app.checkout;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.auth.SignInActivity;

import app.analytics.AnalyticsLogger;

public class LoginRequiredClickListener implements View.OnClickListener {

    public final WebFragment fragment;

    public LoginRequiredClickListener(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsLogger.logClick(fragment.analytics,
                fragment.getResources().getResourceEntryName(v.getId()), WebFragment.TAG);

        if (!fragment.prefs.isLoggedIn()) {
            fragment.startActivityForResult(new Intent(fragment.getActivity(), SignInActivity.class), 1);
        } else {
            fragment.loadWebList();
        }
    }
}

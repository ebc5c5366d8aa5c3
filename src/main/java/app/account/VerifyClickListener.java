/*
 * Handles taps on the identity verification control of AccountProfileFragment2. Every tap is
 * logged with the view's resource entry name and the fragment TAG. A user whose verifiedIdentity
 * is 1 gets a success toast; for any other value, when online and logged in, a GET
 * VerifyStatusRequest is queued and stored in fragment.profileRequest.
 */
package app.account;

import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;
import app.analytics.AnalyticsLogger;
import app.util2.AppUtils;
import app.session.AppPrefs;

public class VerifyClickListener implements View.OnClickListener {

    public final AccountProfileFragment2 fragment;

    public VerifyClickListener(AccountProfileFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // fragment.user must be set before the first tap.
        if (fragment.user.verifiedIdentity == 1) {
            AnalyticsLogger.logClick(
                    fragment.analytics,
                    fragment.getResources().getResourceEntryName(view.getId()),
                    AccountProfileFragment2.TAG
            );
            Toast.makeText(fragment.getContext(), R.string.account_profile_verification_dialog_identity_success, Toast.LENGTH_SHORT).show();

        } else {
            AnalyticsLogger.logClick(
                    fragment.analytics,
                    fragment.getResources().getResourceEntryName(view.getId()),
                    AccountProfileFragment2.TAG
            );

            if (AppUtils.isNetworkConnected(fragment.getActivity())) {
                // A fresh AppPrefs replaces fragment.session on every tap that reaches this point.
                fragment.session = new AppPrefs(fragment.getActivity());
                if (fragment.session.isLoggedIn()) {
                    // Replies go to VerifyStatusListener or VerifyErrorListener.
                    fragment.profileRequest = new VerifyStatusRequest(fragment, com.android.volley.Request.Method.GET, "https://app.builder.example/api/user/verifyStatus", new VerifyStatusListener(fragment), new VerifyErrorListener(fragment));
                    AppController.getInstance().addRequest(fragment.profileRequest, "verifyStatus");

                } else {
                    Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }
    }
}

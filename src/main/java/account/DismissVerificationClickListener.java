/*
 * When tapped, hides the profile's verification banner and stores false under
 * "verification_status" in the session preferences.
 */
package account;

import android.view.View;

import app.session.AppPrefs;
import app.account.AccountProfileFragment2;

public class DismissVerificationClickListener implements View.OnClickListener {
    public final AccountProfileFragment2 fragment;

    public DismissVerificationClickListener(AccountProfileFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.views.verificationLayout.setVisibility(View.GONE);
        AppPrefs session = fragment.session;
        session.editor.putBoolean("verification_status", false);
        // The edit is committed right after the put, so the stored flag changes within the same
        // click.
        session.editor.commit();
    }
}

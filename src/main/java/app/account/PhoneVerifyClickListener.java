/*
 * Handles a tap on the phone verification row: a verified phone (value 1) only gets a confirmation
 * toast, otherwise the phone verification activity is started for a result. The click is logged
 * either way.
 */
package app.account;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.auth.VerifyPhoneActivity;
import app.analytics.AnalyticsLogger;

public class PhoneVerifyClickListener implements View.OnClickListener {
    public final AccountProfileFragment2 fragment;

    public PhoneVerifyClickListener(AccountProfileFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.user.verifiedPhone == 1) {
            AnalyticsLogger.logClick(fragment.analytics, fragment.getResources().getResourceEntryName(v.getId()), AccountProfileFragment2.TAG);

            Toast.makeText(fragment.getContext(), R.string.account_profile_verification_dialog_phone_success, Toast.LENGTH_SHORT).show();
        } else {
            AnalyticsLogger.logClick(fragment.analytics, fragment.getResources().getResourceEntryName(v.getId()), AccountProfileFragment2.TAG);

            Intent intent = new Intent(fragment.getContext(), VerifyPhoneActivity.class);
            // Started from the fragment, not its activity, so the result is delivered to the
            // fragment's onActivityResult with this request code.
            fragment.startActivityForResult(intent, 172);
        }
    }
}

/*
 * Handles a tap on the profile's email verification row. A verified email only gets a confirmation
 * toast; otherwise a yes/cancel dialog asks whether to send a verification email. Confirming
 * checks connectivity and login, disables the row and queues a POST on the shared request queue,
 * stored in the fragment's profileRequest field, with the fragment's email-verify listeners
 * handling the reply. Both branches log the click under the view's resource entry name.
 */
package app.account;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;
import app.analytics.AnalyticsLogger;
import app.util2.AppUtils;
import app.util2.DialogButtonColorListener;

public class EmailVerifyClickListener implements View.OnClickListener {
    public final AccountProfileFragment2 fragment;

    public EmailVerifyClickListener(AccountProfileFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Only the value 1 counts as verified; any other value takes the send-email path.
        if (fragment.user.verifiedEmail == 1) {
            AnalyticsLogger.logClick(fragment.analytics, fragment.getResources().getResourceEntryName(v.getId()), AccountProfileFragment2.TAG);

            Toast.makeText(fragment.getContext(), R.string.account_profile_verification_dialog_email_success, Toast.LENGTH_SHORT).show();
        } else {
            AnalyticsLogger.logClick(fragment.analytics, fragment.getResources().getResourceEntryName(v.getId()), AccountProfileFragment2.TAG);

            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(fragment.context);
            builder.setTitle(fragment.getString(R.string.account_profile_verified_email_send_title));
            builder.setMessage(fragment.getString(R.string.account_profile_verified_email_send_message));
            builder.setPositiveButton(fragment.getString(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Connectivity is checked before login, so an offline user gets the
                    // no-connection toast even when logged out.
                    if (AppUtils.isNetworkConnected(fragment.getActivity())) {
                        if (fragment.session.isLoggedIn()) {
                            // Disabled before queuing so the row cannot be tapped again while the
                            // request is out; nothing in this class enables it again.
                            fragment.views.verificationEmailLayout.setEnabled(false);
                            fragment.profileRequest = new VerifyEmailRequest(
                                    fragment,
                                    com.android.volley.Request.Method.POST,
                                    "https://www.backend.example/api/v3/basic/verify_email.php",
                                    new EmailVerifyResponseListener(fragment),
                                    new VerifyEmailErrorListener(fragment));
                            AppController.getInstance().addRequest(fragment.profileRequest, "account_verify_email");
                        } else {
                            Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // A null listener makes Cancel simply dismiss the dialog.
            builder.setNegativeButton(fragment.getString(R.string.cancel), null);
            androidx.appcompat.app.AlertDialog dialog = builder.create();
            // The show listener has to be set before show(), or it would not run for this display
            // of the dialog.
            dialog.setOnShowListener(new DialogButtonColorListener(dialog, fragment.getContext()));
            dialog.show();
        }
    }
}

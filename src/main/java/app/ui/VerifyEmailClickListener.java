/*
 * Asks for confirmation before sending an email verification request from the guideline dialog. It
 * acts only when onboardingSteps is non-null and its verifyEmail is null or "0"; in every other
 * case the click does nothing. Confirming checks the network and login, disables the email row,
 * and POSTs to the verify-email endpoint with listeners bound to the fragment. The guideline
 * dialog is then dismissed on every path of the confirm button, while Cancel closes only the
 * alert.
 */
package app.ui;

import com.android.volley.Request;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.util2.AppUtils;
import app.util2.DialogButtonColorListener;

public class VerifyEmailClickListener implements View.OnClickListener {
    public final GuidelineDialogFragment fragment;

    public VerifyEmailClickListener(GuidelineDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // && binds tighter than ||, so this reads as (steps non-null and verifyEmail null) or
        // (steps non-null and verifyEmail equals "0"). equals is reached only when verifyEmail is
        // non-null, so it cannot throw. A value of "1" shows no alert.
        if (this.fragment.onboardingSteps != null && this.fragment.onboardingSteps.verifyEmail == null
                || this.fragment.onboardingSteps != null && this.fragment.onboardingSteps.verifyEmail.equals("0")) {
            // Email not verified
            androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this.fragment.context);
            alertDialogBuilder.setTitle(this.fragment.getString(R.string.account_profile_verified_email_send_title));
            alertDialogBuilder.setMessage(this.fragment.getString(R.string.account_profile_verified_email_send_message));
            alertDialogBuilder.setPositiveButton(this.fragment.getString(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (AppUtils.isNetworkConnected(fragment.getActivity())) {
                        boolean loggedIn = fragment.preferences.isLoggedIn();
                        if (loggedIn) {
                            // Disabling the email row stops a second tap from sending another
                            // verification while this one is in flight.
                            fragment.views.emailRow.setEnabled(false);
                            String emailVerifyUrl = "https://www.builder.example/api/v3/basic/verify_email.php";
                            // The request is kept in the fragment's pendingTask field, and its
                            // listeners report to the fragment.
                            fragment.pendingTask = new AuthParamsRequest(fragment, Request.Method.POST, emailVerifyUrl, new VerifyEmailResponseListener(fragment), new VerifyEmailErrorListener(fragment));
                            AppController.getInstance().addRequest(fragment.pendingTask, "guideline_verify_email");
                        } else {
                            Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                    }

                    // Dismiss
                    fragment.dismiss();
                }
            });
            // A null listener means Cancel only closes the alert and sends nothing.
            alertDialogBuilder.setNegativeButton(this.fragment.getString(R.string.cancel), null);

            // create alert dialog
            androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
            // show it
            alertDialog.setOnShowListener(new DialogButtonColorListener(alertDialog, this.fragment.getContext()));
            alertDialog.show();
        }
    }
}

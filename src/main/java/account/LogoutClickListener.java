/*
 * Asks for confirmation before logging out from the profile screen, after first logging the click
 * to analytics. On yes, an online device sends a logout POST and leaves the outcome to its
 * listeners, while an offline device signs out locally at once. Cancel closes the dialog with no
 * effect.
 */
package account;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.analytics.AnalyticsLogger;
import app.util2.AppUtils;
import app.util2.DialogButtonColorListener;
import app.account.AccountProfileFragment2;
import app.account.LogoutErrorListener;
import app.account.LogoutRequest;

public class LogoutClickListener implements View.OnClickListener {
    public final AccountProfileFragment2 fragment;

    public LogoutClickListener(AccountProfileFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        AnalyticsLogger.logClick(fragment.analytics, fragment.getResources().getResourceEntryName(view.getId()), AccountProfileFragment2.TAG);

        final AlertDialog.Builder builder = new AlertDialog.Builder(fragment.context);
        builder.setTitle(fragment.getString(R.string.account_profile_logout_confirmation_title));
        builder.setMessage(fragment.getString(R.string.account_profile_logout_confirmation_message));
        builder.setPositiveButton(
                fragment.getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (AppUtils.isNetworkConnected(fragment.getActivity())) {
                            // Disabling the logout row stops it from starting a second request
                            // while this one runs; LogoutResponseListener enables it again on
                            // failure.
                            fragment.views.logoutLayout.setEnabled(false);
                            fragment.profileRequest = new LogoutRequest(fragment, com.android.volley.Request.Method.POST, "https://www.appmaker.example/api/v3/basic/logout.php", new LogoutResponseListener(fragment), new LogoutErrorListener(fragment));
                            AppController.getInstance().addRequest(fragment.profileRequest, "logout_user");
                        }
                        else {
                            // When offline, sign-out happens only on this device and the server is
                            // not told.
                            AccountProfileFragment2.signOut(fragment);
                        }

                        // Runs in both branches, right after the request is queued or the local
                        // sign-out, and before any server reply.
                        fragment.session.setSwitchMode(0);
                    }
                }
        ).setNegativeButton(fragment.getString(R.string.cancel), null);

        AlertDialog dialog = builder.create();
        // Set before show so it applies when the dialog first appears.
        dialog.setOnShowListener(new DialogButtonColorListener(dialog, fragment.getContext()));
        dialog.show();
    }
}

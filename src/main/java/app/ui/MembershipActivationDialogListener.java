package app.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

/**
 * Dialog button listener that starts a free trial for the chosen position when the host has
 * exactly one tier. In any other case it shows an activation-failed toast. Both dialogs close
 * either way.
 */
public class MembershipActivationDialogListener implements android.content.DialogInterface.OnClickListener {
    public final TrialDialog host;
    public final int position;

    public MembershipActivationDialogListener(TrialDialog host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void onClick(final android.content.DialogInterface dialogInterface, int i) {
        if (host.tierCount == 1) {
            host.membership.startTrial(0, position);
        } else {
            Toast.makeText(host.context, host.getString(R.string.membership_pricing_free_bronze_activation_failed), Toast.LENGTH_SHORT).show();
        }
        // Dismisses the alert that was clicked first, then the host dialog.
        dialogInterface.dismiss();
        host.dismiss();
    }
}

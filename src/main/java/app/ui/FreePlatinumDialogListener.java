/*
 * Confirms a free platinum trial from TrialDialog. Only when tierCount is exactly 1 is
 * membership.startTrial called with 1 and the stored choice; any other count shows the
 * activation-failed toast. Both the alert and the TrialDialog are dismissed afterwards either way.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

public class FreePlatinumDialogListener implements DialogInterface.OnClickListener {
    public final int choice;
    public final TrialDialog fragment;

    public FreePlatinumDialogListener(TrialDialog fragment, int choice) {
        this.fragment = fragment;
        this.choice = choice;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (fragment.tierCount == 1) {
            fragment.membership.startTrial(1, choice);
        } else {
            Toast.makeText(fragment.context,
                    fragment.getString(R.string.membership_pricing_free_platinum_activation_failed),
                    Toast.LENGTH_SHORT).show();
        }
        dialog.dismiss();
        fragment.dismiss();
    }
}

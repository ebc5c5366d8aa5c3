/*
 * Dialog button handler that first unchecks the fragment's partner switch and then sends the
 * partner update, so the switch is already off when the update is sent.
 */
package app.myapp3;

import android.content.DialogInterface;

public class DismissRuleDialogListener implements DialogInterface.OnClickListener {
    public final MyAppPartnerFragment fragment;

    public DismissRuleDialogListener(MyAppPartnerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.views.partnerSwitch.setChecked(false);
        fragment.sendPartnerUpdate();
    }
}

/*
 * Negative-button handler for the admin dialog. It turns the admin switch off and then runs
 * updateAdminFlag.
 */
package app.myapp3;

import android.content.DialogInterface;

public class DialogNegativeClickListener implements DialogInterface.OnClickListener {

    public final MyAppAdminFragment fragment;

    public DialogNegativeClickListener(MyAppAdminFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.views.adminSwitch.setChecked(false);
        fragment.updateAdminFlag();
    }
}

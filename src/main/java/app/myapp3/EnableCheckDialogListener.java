/*
 * Dialog button handler for MyAppAdminFragment that turns the admin switch back on, enabled and
 * checked, then asks the fragment to refresh its navigation layouts; which button was pressed is
 * ignored.
 */
package app.myapp3;

import android.content.DialogInterface;

public class EnableCheckDialogListener implements DialogInterface.OnClickListener {
    public final MyAppAdminFragment fragment;

    public EnableCheckDialogListener(MyAppAdminFragment adminFragment) {
        fragment = adminFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.views.adminSwitch.setEnabled(true);
        fragment.views.adminSwitch.setChecked(true);
        fragment.updateNavigationLayouts();
    }
}

package app.myapp3;

import android.content.DialogInterface;

public class DialogOkClickListener implements DialogInterface.OnClickListener {
    public final AdminRoleConfirmDialog owner;

    public DialogOkClickListener(AdminRoleConfirmDialog owner) {
        this.owner = owner;
    }

    /**
     * Turns the driver toggle on and enables it, then refreshes the feature buttons so they match
     * the new state.
     */
    @Override
    public void onClick(DialogInterface dialog, int button) {
        owner.views.driverToggle.setEnabled(true);
        owner.views.driverToggle.setChecked(true);
        owner.updateFeatureButtons();
    }
}

/*
 * Click listener that dismisses the InterfaceUserDialog it was built with, whatever view it is
 * attached to.
 */
package app.ui;

import android.view.View;

public class InterfaceUserDismissListener implements View.OnClickListener {

    public final InterfaceUserDialog dialog;

    public InterfaceUserDismissListener(InterfaceUserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

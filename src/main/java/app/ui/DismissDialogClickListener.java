/*
 * Closes the given alert dialog when the bound view is clicked.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class DismissDialogClickListener implements View.OnClickListener{
    public final AlertDialog dialog;

    public DismissDialogClickListener(ThemeCtaBottomSheet owner, AlertDialog dialog){
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

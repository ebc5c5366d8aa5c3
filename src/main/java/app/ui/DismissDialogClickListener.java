package app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class DismissDialogClickListener implements View.OnClickListener{
    public final d_2 dialog;

    /**
     * Closes only the confirmation dialog, and the sheet behind it stays open.
     */
    public DismissDialogClickListener(ThemeCtaBottomSheet owner, d_2 dialog1){
        dialog = dialog1;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

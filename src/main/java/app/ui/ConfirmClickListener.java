/*
 * Confirm button handler for an alert dialog: it disables the button, asks the owning sheet for a
 * theme update, then dismisses the dialog.
 */
package app.ui;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

public class ConfirmClickListener implements View.OnClickListener {

    public final ThemeCtaBottomSheet owner;
    public final Button button;
    public final AlertDialog dialog;

    public ConfirmClickListener(ThemeCtaBottomSheet owner, Button button, AlertDialog dialog) {
        this.owner = owner;
        this.button = button;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The button is disabled first, so a second tap before the dismiss cannot start another
        // update.
        button.setEnabled(false);

        owner.requestThemeUpdate();
        dialog.dismiss();
    }
}

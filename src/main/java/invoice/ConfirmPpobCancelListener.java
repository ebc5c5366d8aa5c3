/*
 * Click listener for the PPOB confirmation dialog's close icon. Each click dismisses that dialog
 * and changes nothing else.
 */
package invoice;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * An {@link android.view.View.OnClickListener} that dismisses the PPOB confirmation dialog.
 */
public class ConfirmPpobCancelListener implements View.OnClickListener {

    public final ConfirmPpobDialog confirmDialog;

    public ConfirmPpobCancelListener(@NonNull ConfirmPpobDialog dialog) {
        this.confirmDialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // A tap outside the window has the same effect, because the dialog allows cancel on touch
        // outside.
        confirmDialog.dismiss();
    }
}

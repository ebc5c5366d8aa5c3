/*
 * Click listener for the close icon of the close-account sheet. It dismisses the sheet, and the
 * sheet's onStop then cancels any pending request.
 */
package invoice;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * An {@link android.view.View.OnClickListener} that dismiss the Close Account dialog.
 */
public final class DismissCloseAccountListener implements View.OnClickListener {

    public final CloseAccountDialog closeAccountDialog;

    public DismissCloseAccountListener(@NonNull CloseAccountDialog dialog) {
        this.closeAccountDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        closeAccountDialog.dismiss();
    }
}

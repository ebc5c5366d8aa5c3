package app.ui;

import android.view.View;

/**
 * Closes the confirm dialog and does nothing else.
 */
public class ConfirmInvoiceCloseIconListener implements View.OnClickListener {
    public final ConfirmInvoiceDialog dialog;

    public ConfirmInvoiceCloseIconListener(final ConfirmInvoiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

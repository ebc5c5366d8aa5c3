package app.ui;

import android.view.View;

/**
 * Closes the confirm dialog through i(false, false) and does nothing else.
 */
public class DismissClickListener5 implements View.OnClickListener {
    public final ConfirmInvoiceDialog dialog;

    public DismissClickListener5(final ConfirmInvoiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

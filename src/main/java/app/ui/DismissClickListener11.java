package app.ui;

import android.view.View;

/**
 * Closes the dialog on click without saving anything.
 */
public class DismissClickListener11 implements View.OnClickListener {

    public final InterfaceUserDialog dialog;

    public DismissClickListener11(InterfaceUserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

package app.ui;

import android.view.View;

/**
 * Dismisses the dialog's y on any click of the attached view.
 */
public class DismissClickListener12 implements View.OnClickListener {


    public final PopupMessageDialog dialog;

    public DismissClickListener12(PopupMessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.getDialog().dismiss();
    }

}

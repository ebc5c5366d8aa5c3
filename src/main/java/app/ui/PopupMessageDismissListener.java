package app.ui;

import android.view.View;

/**
 * Dismisses the fragment's dialog on any click of the attached view.
 */
public class PopupMessageDismissListener implements View.OnClickListener {


    public final PopupMessageDialog dialog;

    public PopupMessageDismissListener(PopupMessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.getDialog().dismiss();
    }

}

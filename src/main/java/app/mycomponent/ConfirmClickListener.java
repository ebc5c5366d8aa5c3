/*
 * Dialog button callback that ignores which dialog and button fired it and passes the stored form
 * fragment to the static changeVisibility.
 */
package app.mycomponent;

import android.content.DialogInterface;

public class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final MyComponentCustomFormFragment fragment;
    public ConfirmClickListener(MyComponentCustomFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        MyComponentCustomFormFragment.changeVisibility(fragment);
    }
}

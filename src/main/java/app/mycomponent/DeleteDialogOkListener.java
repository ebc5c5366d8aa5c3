/*
 * Dialog button listener that passes its owning map form fragment to the static changeVisibility;
 * it ignores the dialog and the button index.
 */
package app.mycomponent;

import android.content.DialogInterface;

public class DeleteDialogOkListener implements DialogInterface.OnClickListener {

    public final MyComponentMapFormFragment owner;

    public DeleteDialogOkListener(MyComponentMapFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MyComponentMapFormFragment.changeVisibility(this.owner);
    }
}

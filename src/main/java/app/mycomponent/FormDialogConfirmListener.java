/*
 * Dialog button callback that ignores which button fired and calls the component form's static
 * changeVisibility with its owner.
 */
package app.mycomponent;

import android.content.DialogInterface;

public class FormDialogConfirmListener implements DialogInterface.OnClickListener {
    public final MyComponentFormFragment owner;

    public FormDialogConfirmListener(MyComponentFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MyComponentFormFragment.changeVisibility(owner);
    }
}

/*
 * Dialog button listener that passes its owning map form fragment to the static changeVisibility,
 * whichever button index it receives.
 */
package app.mycomponent;

import android.content.DialogInterface;

public class DeleteDialogCancelListener implements DialogInterface.OnClickListener {

    public final MyComponentMapFormFragment owner;

    public DeleteDialogCancelListener(MyComponentMapFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MyComponentMapFormFragment.changeVisibility(this.owner);
    }
}

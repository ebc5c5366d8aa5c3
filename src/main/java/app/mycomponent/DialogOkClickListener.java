/*
 * Dialog button listener that ignores which dialog and button fired and calls
 * MyComponentCustomFormFragment.changeVisibility on its owner.
 */
package app.mycomponent;

import android.content.DialogInterface;

public class DialogOkClickListener implements DialogInterface.OnClickListener {
    public final MyComponentCustomFormFragment owner;

    public DialogOkClickListener(MyComponentCustomFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        MyComponentCustomFormFragment.changeVisibility(owner);
    }
}

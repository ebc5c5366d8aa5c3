package app.mycomponent;

import android.content.DialogInterface;

public class DialogConfirmListener2 implements DialogInterface.OnClickListener {
    public final MyComponentFormFragment owner;

    public DialogConfirmListener2(MyComponentFormFragment owner) {
        this.owner = owner;
    }

    /**
     * Runs for whichever button it is attached to, because which is ignored.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        MyComponentFormFragment.changeVisibility(owner);
    }
}

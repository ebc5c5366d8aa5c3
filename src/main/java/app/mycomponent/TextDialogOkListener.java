/*
 * When the dialog's OK button is pressed, hands off to the static
 * MyComponentTextFragment.changeVisibility for the stored fragment.
 */
package app.mycomponent;

import android.content.DialogInterface;

public class TextDialogOkListener implements DialogInterface.OnClickListener {

    public final MyComponentTextFragment fragment;

    public TextDialogOkListener(MyComponentTextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so any button bound to this listener acts the same.
        MyComponentTextFragment.changeVisibility(fragment);
    }

}

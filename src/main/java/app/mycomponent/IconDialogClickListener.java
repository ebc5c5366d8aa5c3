/*
 * Dialog button listener that ignores which button was pressed and hands its text fragment to
 * MyComponentTextFragment's static changeVisibility.
 */
package app.mycomponent;

import android.content.DialogInterface;

public class IconDialogClickListener implements DialogInterface.OnClickListener {
    public final MyComponentTextFragment fragment;

    public IconDialogClickListener(MyComponentTextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MyComponentTextFragment.changeVisibility(fragment);
    }
}

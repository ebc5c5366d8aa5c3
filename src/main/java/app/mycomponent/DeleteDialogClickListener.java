/*
 * Dialog button listener that ignores which button was pressed and hands its HTML form fragment to
 * that fragment class's static changeVisibility.
 */
package app.mycomponent;

import android.content.DialogInterface;

public class DeleteDialogClickListener implements DialogInterface.OnClickListener {
    public final MyComponentHtmlFormFragment fragment;

    public DeleteDialogClickListener(MyComponentHtmlFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MyComponentHtmlFormFragment.changeVisibility(fragment);
    }
}

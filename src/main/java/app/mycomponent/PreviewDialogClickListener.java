/*
 * Dialog button listener that ignores which button was pressed and hands its form fragment to
 * ComponentFormFragment's static changeVisibility.
 */
package app.mycomponent;

import android.content.DialogInterface;

public class PreviewDialogClickListener implements DialogInterface.OnClickListener {
    public final ComponentFormFragment fragment;

    public PreviewDialogClickListener(ComponentFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ComponentFormFragment.changeVisibility(fragment);
    }
}

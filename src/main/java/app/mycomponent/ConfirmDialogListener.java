/*
 * Whichever dialog button it is attached to, a click calls the form fragment's static
 * changeVisibility on the host and ignores the button index.
 */
package app.mycomponent;

import android.content.DialogInterface;

public class ConfirmDialogListener implements DialogInterface.OnClickListener{

    public final MyComponentFormFragment host;

    public ConfirmDialogListener(MyComponentFormFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        MyComponentFormFragment.changeVisibility(host);
    }
}

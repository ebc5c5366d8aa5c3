/*
 * Implements a dialog click listener that ignores its constructor argument and does nothing on any
 * click.
 */
package app.checkout;

import android.content.DialogInterface;

public class EmptyDialogClickListener implements DialogInterface.OnClickListener {

    public EmptyDialogClickListener(WebSettingFragment fragment) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}

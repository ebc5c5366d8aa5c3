/*
 * Dialog button listener that does nothing, so the button only closes the dialog, which
 * AlertDialog does by itself; the constructor ignores its adapter argument.
 */
package app.report2;

import android.content.DialogInterface;

public class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public NoOpDialogClickListener(ReportMemberAdapter fragment) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // do nothing
    }
}

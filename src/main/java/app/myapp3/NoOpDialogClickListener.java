/*
 * Dialog button listener that does nothing beyond the dialog's own dismissal; it takes a fragment
 * but ignores it.
 */
package app.myapp3;

import android.content.DialogInterface;

public class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public NoOpDialogClickListener(@SuppressWarnings("unused") SelectedAppSettingFragment fragment) {
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // no-op
    }
}

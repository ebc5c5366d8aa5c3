package app.membership2;

import android.content.DialogInterface;

/**
 * Only dismisses the dialog; the fragment argument is ignored.
 */
public class DismissDialogListener implements DialogInterface.OnClickListener {

    public DismissDialogListener(androidx.fragment.app.Fragment fragment) {
        // fragment is not used in this class
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}

package app.myapp3;

import android.content.DialogInterface;

/**
 * Cancel button of the complain dialog: closes the dialog and sends nothing.
 */
public class ComplainNegativeClickListener implements DialogInterface.OnClickListener {
    public ComplainNegativeClickListener(MyAppDownloadFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

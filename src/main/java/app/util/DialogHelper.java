/*
 * Registers a DialogButtonColorListener as the show listener, then shows the dialog.
 */
package app.util;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.util2.DialogButtonColorListener;

/** Shows a dialog with the app's button colours. */
public final class DialogHelper {

    public static void showDialog(AlertDialog dialog, Context context) {
        // Set before show() so the listener is already in place when the dialog first appears.
        dialog.setOnShowListener(new DialogButtonColorListener(dialog, context));
        dialog.show();
    }
}

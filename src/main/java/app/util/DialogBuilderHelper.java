package app.util;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/** Adds the negative button to a dialog builder and creates the dialog. */
public final class DialogBuilderHelper {

    public static AlertDialog addButton(Context context, int negativeText, AlertDialog.Builder builder, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(context.getString(negativeText), listener);
        return builder.create();
    }
}

/*
 * The eight create-style methods behave the same way. Each sets the negative button's label, taken
 * from a string resource, and its listener on the given builder, then creates the dialog without
 * showing it. buildCancel stops before creating. Dialogs are shown through show, which needs an
 * already created dialog. appendGroup is a string helper with no link to dialogs.
 */
package app.util;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.util2.DialogButtonColorListener;

/** Builds alert dialogs with a negative button that closes them, and shows them with the app's button colours. */
public final class AlertDialogs {

    public static AlertDialog create(Context context, int negativeText, AlertDialog.Builder builder, DialogInterface.OnClickListener listener) {
        // A builder holds one negative button, so this replaces any negative button set earlier on
        // the same builder.
        builder.setNegativeButton(context.getString(negativeText), listener);
        // create() does not display the dialog; pass the result to show so the button colours get
        // applied.
        return builder.create();
    }

    public static AlertDialog createDialog(Context context, int negativeText, AlertDialog.Builder builder, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(context.getString(negativeText), listener);
        return builder.create();
    }

    public static AlertDialog createWithNegativeButton(Context context, int negativeText, AlertDialog.Builder builder, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(context.getString(negativeText), listener);
        return builder.create();
    }

    public static AlertDialog createNegativeDialog(Context context, int negativeText, AlertDialog.Builder builder, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(context.getString(negativeText), listener);
        return builder.create();
    }

    public static AlertDialog buildAlertDialog(Context context, int negativeText, AlertDialog.Builder builder, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(context.getString(negativeText), listener);
        return builder.create();
    }

    public static AlertDialog withNegativeButton(Context context, int negativeText, AlertDialog.Builder builder, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(context.getString(negativeText), listener);
        return builder.create();
    }

    public static AlertDialog withCancelButton(Context context, int negativeText, AlertDialog.Builder builder, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(context.getString(negativeText), listener);
        return builder.create();
    }

    public static AlertDialog withButton(Context context, int negativeText, AlertDialog.Builder builder, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(context.getString(negativeText), listener);
        return builder.create();
    }

    /** Adds the negative button and hands the builder back, for DialogUtils to create and show. */
    public static AlertDialog.Builder buildCancel(Context context, int negativeText, AlertDialog.Builder builder, DialogInterface.OnClickListener listener) {
        return builder.setNegativeButton(context.getString(negativeText), listener);
    }

    public static void show(AlertDialog dialog, Context context) {
        // Must come before show(). The listener only fires on a show that happens after it is
        // attached, so swapping these lines would leave the buttons uncoloured the first time.
        dialog.setOnShowListener(new DialogButtonColorListener(dialog, context));
        dialog.show();
    }

    /** Appends one digit group and its separator to the number built so far. */
    public static String appendGroup(StringBuilder number, String group, String separator) {
        // With number holding "12", group "34" and separator "-", the result is "1234-". The
        // separator is added even after the last group, and the passed builder itself keeps the
        // appended text.
        number.append(group);
        number.append(separator);
        return number.toString();
    }
}

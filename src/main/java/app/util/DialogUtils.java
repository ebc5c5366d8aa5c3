package app.util;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.R;

import app.task.IntArrays;
import app.util2.DialogButtonColorListener;

/** Shows dialogs with the app's button colours, and lists the app colours a picker offers. */
public final class DialogUtils {

    public static void show(AlertDialog dialog, Context context) {
        dialog.setOnShowListener(new DialogButtonColorListener(dialog, context));
        dialog.show();
    }

    public static AlertDialog createWithButton(Context context, int negativeText, AlertDialog.Builder builder, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(context.getString(negativeText), listener);
        return builder.create();
    }

    /** The picker's cells: the custom colour first, then the preset colours. */
    public static int[] getColorIds() {
        return IntArrays.range(6);
    }

    public static String getColorKey(int id) {
        return switch (id) {
            case 1 -> "CUSTOM";
            case 2 -> "RED";
            case 3 -> "BLUE";
            case 4 -> "GREEN";
            case 5 -> "YELLOW";
            case 6 -> "PURPLE";
            default -> throw null;
        };
    }

    public static int getColorValue(int id) {
        if (id == 1) {
            return R.color.app_custom;
        }
        return ViewUtils.getColorResource(id - 1);
    }

    /** Makes a dialog cancelled by back or an outside tap do what its negative button does. */
    public static DialogInterface.OnCancelListener cancelAsNegative(final DialogInterface.OnClickListener negative) {
        return new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                negative.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
            }
        };
    }
}

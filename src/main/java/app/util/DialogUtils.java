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

    public static void showDialog(AlertDialog dialog, Context context) {
        show(dialog, context);
    }

    public static void showDialog(AlertDialog.Builder builder, Context context) {
        show(builder.create(), context);
    }

    public static void showStyled(AlertDialog dialog, Context context) {
        show(dialog, context);
    }

    public static void showInCenter(AlertDialog dialog, Context context) {
        show(dialog, context);
    }

    public static AlertDialog createWithButton(Context context, int negativeText, AlertDialog.Builder builder, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(context.getString(negativeText), listener);
        return builder.create();
    }

    /** The picker's cells: the custom colour first, then the preset colours. */
    public static int[] getColorIds() {
        return IntArrays.values(6);
    }

    /** The preset colours; a preset's ordinal is the header and navigation colour index. */
    public static int[] colorValues() {
        return ViewUtils.getColorTypes();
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
}

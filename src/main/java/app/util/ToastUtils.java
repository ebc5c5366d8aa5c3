package app.util;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {

    /** Shows the text of resId, read from the given resources context, as a toast in context. */
    public static void show(Context context, int resId, Context resources, int duration) {
        Toast.makeText(context, resources.getString(resId), duration).show();
    }
}

package toasts;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast of a string resource: the text is read through the first context and shown in the second.
 */
public final class ResourceToast {

    public static void show(Context resources, int resId, Context context, int duration) {
        Toast.makeText(context, resources.getString(resId), duration).show();
    }
}

/*
 * Shows a string-resource toast in the fragment's context, with the duration passed through.
 */
package app.util;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

public final class ToastHelper {

    public static void showToast(Fragment fragment, int resId, int duration) {
        Toast.makeText(fragment.getContext(), resId, duration).show();
    }
}

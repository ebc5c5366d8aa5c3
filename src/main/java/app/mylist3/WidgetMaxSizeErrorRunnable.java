/*
 * Shows a short toast with the max-size attach error string, formatted for the default locale with
 * the single argument 2.
 */
package app.mylist3;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.welvevex.buataplikasiandroid.R;

import java.util.Locale;

import app.theme.MenuHelpers;

public class WidgetMaxSizeErrorRunnable implements Runnable {

    /**
     * Source of the string resource and the activity the toast is shown on.
     */
    private final MyListWidgetFragment fragment;

    public WidgetMaxSizeErrorRunnable(MyListWidgetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Null if the fragment has been detached by the time run() executes.
        FragmentActivity context = fragment.getActivity();
        // The same message and argument as the other max-size error toasts, shown for the short
        // duration.
        MenuHelpers.showFormattedToast(Locale.getDefault(),
                fragment.getString(R.string.message_conversation_attach_error_max_size), new Object[]{2}, context, Toast.LENGTH_SHORT);
    }
}

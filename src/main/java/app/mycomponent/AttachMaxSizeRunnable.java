/*
 * Shows a short toast when an attachment is rejected for size. The message format comes from the
 * fragment's string resources, and the fragment's activity is the toast context.
 */
package app.mycomponent;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.welvevex.buataplikasiandroid.R;

import app.theme.MenuHelpers;

import java.util.Locale;

/**
 * {@link Runnable} to inform the user that the selected file is too large.
 */
public class AttachMaxSizeRunnable implements Runnable {
    public final MyMapCreateFormFragment fragment;

    public AttachMaxSizeRunnable(MyMapCreateFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        final FragmentActivity activity = fragment.getActivity();
        // The format string gets a single integer argument, 2, and is formatted with the device's
        // default locale.
        MenuHelpers.showFormattedToast(Locale.getDefault(),
                fragment.getString(R.string.message_conversation_attach_error_max_size),
                new Object[]{2},
                activity, Toast.LENGTH_SHORT);
    }
}

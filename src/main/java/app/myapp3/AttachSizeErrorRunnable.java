/*
 * Runnable that re-enables the given button and then shows a short toast, using the fragment's
 * current activity as context, with text built from a format string resource filled in with a
 * fixed integer argument under the default locale.
 */
package app.myapp3;

import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.welvevex.buataplikasiandroid.R;

import java.util.Locale;

public class AttachSizeErrorRunnable implements Runnable {

    public final DriverIconFragment fragment;
    public final Button button;

    public AttachSizeErrorRunnable(DriverIconFragment fragment, Button button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void run() {
        // The button is re-enabled before the message is built, so it is usable again even if
        // reading the string resource throws.
        button.setEnabled(true);

        FragmentActivity activity = fragment.getActivity();
        Toast.makeText(
                activity,
                String.format(
                        Locale.getDefault(),
                        fragment.getString(R.string.message_conversation_attach_error_max_size),
                        new Object[]{2}
                ),
                Toast.LENGTH_SHORT
        ).show();
    }

}

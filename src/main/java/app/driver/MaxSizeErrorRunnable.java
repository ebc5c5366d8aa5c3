/*
 * Shows the too-large attachment toast; PhotoUploadTask posts it on the UI thread when an image
 * exceeds its size limit.
 */
package app.driver;

import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import java.util.Locale;

import app.theme.MenuHelpers;

public class MaxSizeErrorRunnable implements Runnable {
    public final DriverFormFragment fragment;

    public MaxSizeErrorRunnable(DriverFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The 2 fills the message's format argument and matches the 2097152-byte (2 MB) cap in
        // PhotoUploadTask, so the two must change together.
        MenuHelpers.showFormattedToast(Locale.getDefault(), fragment.getString(R.string.message_conversation_attach_error_max_size), new Object[]{2}, fragment.getActivity(), Toast.LENGTH_SHORT);
    }
}

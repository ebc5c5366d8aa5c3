/*
 * Shows a short toast saying the chosen attachment is not supported, using the fragment's strings.
 */
package app.myapp3;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.welvevex.buataplikasiandroid.R;

/**
 * Reads the activity when run, not when constructed, and shows the unsupported-attachment toast.
 */
public class HeaderLogoNotSupportedRunnable implements Runnable {
    public final AdminAppFormFragment fragment;

    public HeaderLogoNotSupportedRunnable(AdminAppFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Null if the fragment is no longer attached to an activity when this runs.
        FragmentActivity activity = fragment.getActivity();
        Toast.makeText(activity, fragment.getString(R.string.message_conversation_attach_error_not_supported), Toast.LENGTH_SHORT).show();
    }
}

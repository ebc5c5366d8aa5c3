/*
 * Runnable that the icon upload posts to the UI thread to show the too-large-file toast, with the
 * message's placeholder filled with 2 in the default locale.
 */
package app.component3;

import androidx.fragment.app.FragmentActivity;

import com.welvevex.buataplikasiandroid.R;

import java.util.Locale;

import app.theme.MenuHelpers;

public class MaxSizeToastTask implements Runnable {

    public final CtaCreateFragment fragment;

    public MaxSizeToastTask(CtaCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        FragmentActivity activity = fragment.getActivity();

        // The 2 matches the 2 MB cap in UploadIconTask, so the message and the cap must change
        // together.
        MenuHelpers.showFormattedToast(
                Locale.getDefault(),
                fragment.getString(R.string.message_conversation_attach_error_max_size),
                new Object[]{2},
                activity,
                0
        );
    }
}

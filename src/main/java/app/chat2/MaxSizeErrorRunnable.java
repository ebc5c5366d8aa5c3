/*
 * Shows the max-size attachment error toast on the fragment's activity, filling the string
 * resource with the fixed value 2, the same limit in megabytes that ImageUploadTask checks.
 */
package app.chat2;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.theme.MenuHelpers;

import com.welvevex.buataplikasiandroid.R;

import java.util.Locale;

public class MaxSizeErrorRunnable implements Runnable {
    public final MessageConversationFragment fragment;

    public MaxSizeErrorRunnable(MessageConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        FragmentActivity activity = fragment.getActivity();
        MenuHelpers.showFormattedToast(
                Locale.getDefault(),
                fragment.getString(R.string.message_conversation_attach_error_max_size),
                new Object[]{2},
                activity,
                Toast.LENGTH_SHORT
        );
    }
}

/*
 * Shows the same max-size toast as MaxSizeErrorRunnable, but fills the placeholder from
 * fragment.uploadLimitMb instead of a fixed 2, so the message follows the limit the fragment
 * holds.
 */
package app.chat2;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.theme.MenuHelpers;

import com.welvevex.buataplikasiandroid.R;

import java.util.Locale;

public class MaxSizeLimitRunnable implements Runnable {
    public final MessageConversationFragment fragment;

    public MaxSizeLimitRunnable(MessageConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        FragmentActivity activity = fragment.getActivity();
        MenuHelpers.showFormattedToast(
                Locale.getDefault(),
                fragment.getString(R.string.message_conversation_attach_error_max_size),
                new Object[]{fragment.uploadLimitMb},
                activity,
                Toast.LENGTH_SHORT
        );
    }
}

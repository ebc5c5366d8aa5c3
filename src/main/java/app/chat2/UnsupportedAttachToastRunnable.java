/*
 * Shows the same not-supported attachment toast as UnsupportedAttachToast, reading the string
 * resource and the activity from the fragment only when run executes.
 */
package app.chat2;

import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

public class UnsupportedAttachToastRunnable implements Runnable {
    public final MessageConversationFragment fragment;

    public UnsupportedAttachToastRunnable(MessageConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.message_conversation_attach_error_not_supported), Toast.LENGTH_SHORT).show();
    }
}

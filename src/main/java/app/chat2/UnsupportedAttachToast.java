/*
 * Runnable that shows the not-supported attachment toast from a string resource; ImageUploadTask
 * posts it on the UI thread when a file's extension is not png, jpg or jpeg.
 */
package app.chat2;

import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

public class UnsupportedAttachToast implements Runnable {
    public final MessageConversationFragment fragment;

    public UnsupportedAttachToast(MessageConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.message_conversation_attach_error_not_supported), Toast.LENGTH_SHORT).show();
    }
}

/*
 * Shows a short toast, via the fragment's activity, saying the attachment is not supported each
 * time it is run.
 */
package app.myapp3;

import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

public class UnsupportedAttachRunnable implements Runnable {
    public final MyAppDriverFormFragment fragment;

    public UnsupportedAttachRunnable(MyAppDriverFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.message_conversation_attach_error_not_supported), Toast.LENGTH_SHORT).show();
    }
}

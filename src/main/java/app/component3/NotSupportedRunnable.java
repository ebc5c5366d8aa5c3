/*
 * Runnable that shows a short toast saying the chosen attachment is not supported, using the
 * fragment's activity as context, so the message can be scheduled instead of shown inline.
 */
package app.component3;

import android.app.Activity;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

public class NotSupportedRunnable implements Runnable {
    public final CtaFormFragment fragment;

    public NotSupportedRunnable(CtaFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Activity parent = this.fragment.getActivity();
        Toast.makeText(parent, this.fragment.getString(R.string.message_conversation_attach_error_not_supported), Toast.LENGTH_SHORT).show();
    }
}

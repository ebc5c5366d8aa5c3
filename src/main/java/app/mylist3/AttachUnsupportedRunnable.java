/*
 * Runnable that shows a short toast with the attach-not-supported message, taking its context and
 * text from the given fragment.
 */
package app.mylist3;

import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

public class AttachUnsupportedRunnable implements Runnable {

    public final MyListLinkCreateFragment fragment;

    public AttachUnsupportedRunnable(MyListLinkCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // getActivity() returns null once the fragment is detached, so this should run only while
        // it is attached.
        Toast.makeText(this.fragment.getActivity(), this.fragment.getString(R.string.message_conversation_attach_error_not_supported), Toast.LENGTH_SHORT).show();
    }
}

/*
 * Runnable that shows the not-supported attachment error string as a short toast for
 * MyListPpobCreateFragment, so worker threads can post it to the UI thread.
 */
package app.mylist3;

import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

public class NotSupportedToastRunnable implements Runnable {
    public final MyListPpobCreateFragment fragment;

    public NotSupportedToastRunnable(MyListPpobCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.message_conversation_attach_error_not_supported), Toast.LENGTH_SHORT).show();
    }


}

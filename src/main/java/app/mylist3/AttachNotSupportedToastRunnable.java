/*
 * Runnable that shows a short "attach not supported" toast for a link fragment; as a Runnable, it
 * can be posted to the UI thread from a background task.
 */
package app.mylist3;

import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

public class AttachNotSupportedToastRunnable implements Runnable {
    public final MyListLinkFragment fragment;

    public AttachNotSupportedToastRunnable(MyListLinkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Toast.makeText(fragment.getActivity(),
                fragment.getString(R.string.message_conversation_attach_error_not_supported),
                Toast.LENGTH_SHORT).show();
    }
}

/*
 * Runnable that shows a short toast saying an attachment exceeds the maximum size, built from the
 * fragment's message string in the default locale.
 */
package app.mylist3;

import android.widget.Toast;
import com.welvevex.buataplikasiandroid.R;

import java.util.Locale;

import app.theme.MenuHelpers;

public class LinkCreateAttachSizeErrorRunnable implements Runnable {
    public final MyListLinkCreateFragment fragment;

    public LinkCreateAttachSizeErrorRunnable(MyListLinkCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The single argument 2 fills the message's format placeholder, and the fragment's current
        // activity is the toast context.
        MenuHelpers.showFormattedToast(Locale.getDefault(), this.fragment.getString(R.string.message_conversation_attach_error_max_size), new Object[]{2}, this.fragment.getActivity(), Toast.LENGTH_SHORT);
    }
}

/*
 * Runnable that shows a short toast saying an attachment is over the maximum size. The fragment's
 * message string is formatted with the single argument 2 in the default locale, using the
 * fragment's activity.
 */
package app.mylist3;

import android.widget.Toast;

import app.theme.MenuHelpers;

import com.welvevex.buataplikasiandroid.R;

import java.util.Locale;

public class AttachSizeErrorRunnable implements Runnable {
    public final MyListBlogFragment fragment;

    public AttachSizeErrorRunnable(MyListBlogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        MenuHelpers.showFormattedToast(Locale.getDefault(),
                fragment.getString(R.string.message_conversation_attach_error_max_size),
                new Object[]{2},
                fragment.getActivity(),
                Toast.LENGTH_SHORT);
    }
}

/*
 * Shows a toast over the blog update fragment's activity saying an attachment is too large. The
 * message is formatted in the default locale with the number 2.
 */
package app.mylist3;

import androidx.fragment.app.FragmentActivity;

import com.welvevex.buataplikasiandroid.R;

import app.theme.MenuHelpers;

import java.util.Locale;

public class MaxSizeErrorRunnable implements Runnable {

    private final MyListBlogUpdateFragment fragment;

    public MaxSizeErrorRunnable(MyListBlogUpdateFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void run() {
        FragmentActivity activity = fragment.getActivity();
        int errorMessage = R.string.message_conversation_attach_error_max_size;
        // This is passed as the only format argument of the error string.
        int maxSize = 2;
        MenuHelpers.showFormattedToast(
                Locale.getDefault(), fragment.getString(errorMessage), new Object[]{maxSize}, activity, 0);
    }
}

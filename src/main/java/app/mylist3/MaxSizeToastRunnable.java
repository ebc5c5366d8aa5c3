/*
 * Runnable that shows the maximum size error for attachments as a formatted toast.
 */
package app.mylist3;

import androidx.fragment.app.FragmentActivity;

import com.welvevex.buataplikasiandroid.R;

import java.util.Locale;

import app.theme.MenuHelpers;

public class MaxSizeToastRunnable implements Runnable {
    public final MyListWidgetUpdateFragment fragment;

    public MaxSizeToastRunnable(MyListWidgetUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        FragmentActivity act = fragment.getActivity();
        // The message is formatted with the value 2 under the default locale; getActivity returns
        // null if the fragment is detached when this runs.
        MenuHelpers.showFormattedToast(Locale.getDefault(), fragment.getString(R.string.message_conversation_attach_error_max_size), new Object[]{Integer.valueOf(2)}, act, 0);
    }
}

/*
 * Shows the attach max-size error toast for the courier fragment, formatting the message string
 * with the single argument 2 in the default locale; it touches the UI, so it must run on the main
 * thread.
 */
package app.mylist3;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.welvevex.buataplikasiandroid.R;

import java.util.Locale;

import app.theme.MenuHelpers;

public class ShowMaxSizeErrorRunnable implements Runnable {
    public final MyListCourierFragment fragment;

    public ShowMaxSizeErrorRunnable(MyListCourierFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        FragmentActivity context = fragment.getActivity();
        MenuHelpers.showFormattedToast(Locale.getDefault(),
                fragment.getString(R.string.message_conversation_attach_error_max_size),
                new Object[]{2}, context, Toast.LENGTH_SHORT);
    }
}

/*
 * Shows a short toast with the max-size attach error. The string resource is formatted in the
 * default locale with the single argument 2, through MenuHelpers.showFormattedToast.
 */
package app.mylist3;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.theme.MenuHelpers;

import com.welvevex.buataplikasiandroid.R;

import java.util.Locale;

public class CtaUpdateShowMaxSizeErrorRunnable implements Runnable {
    public final MyListCtaUpdateFragment fragment;

    public CtaUpdateShowMaxSizeErrorRunnable(MyListCtaUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The activity is read when the runnable runs, not when it is created.
        FragmentActivity activity = fragment.getActivity();
        MenuHelpers.showFormattedToast(
                Locale.getDefault(),
                fragment.getString(R.string.message_conversation_attach_error_max_size),
                new Object[]{2},
                activity,
                Toast.LENGTH_SHORT
        );
    }
}

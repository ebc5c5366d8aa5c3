/*
 * Runnable that shows the too-large attachment message through MenuHelpers.showFormattedToast, so
 * the toast can be scheduled instead of shown inline.
 */
package app.component3;

import androidx.fragment.app.FragmentActivity;

import app.theme.MenuHelpers;

import com.welvevex.buataplikasiandroid.R;

import java.util.Locale;

public class MaxSizeRunnable implements Runnable {
    public final CtaFormFragment fragment;

    public MaxSizeRunnable(CtaFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        FragmentActivity parent = this.fragment.getActivity();
        // The message is formatted with the default locale and one argument, 2, using the
        // fragment's activity as the context.
        MenuHelpers.showFormattedToast(Locale.getDefault(), this.fragment.getString(R.string.message_conversation_attach_error_max_size), new Object[]{2}, parent, 0);
    }
}

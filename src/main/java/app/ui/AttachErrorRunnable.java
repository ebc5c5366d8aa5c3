/*
 * Runnable that, when run, shows a toast on the dialog's activity warning that an attachment
 * exceeds the size limit.
 */
package app.ui;

import androidx.fragment.app.FragmentActivity;

import com.welvevex.buataplikasiandroid.R;
import app.theme.MenuHelpers;

import java.util.Locale;

public class AttachErrorRunnable implements Runnable {

    public final CtaButtonCreateDialog fragment;

    public AttachErrorRunnable(CtaButtonCreateDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        FragmentActivity activity = this.fragment.getActivity();
        // The activity is read at run time, so it is null if the fragment has been detached by
        // then; the locale, the argument array {2} and 0 are handed on unchanged.
        MenuHelpers.showFormattedToast(Locale.getDefault(), this.fragment.getString(R.string.message_conversation_attach_error_max_size), new Object[]{2}, activity, 0);
    }
}

/*
 * Runnable that shows a short toast with the attachment max size message, its placeholder filled
 * with 2 in the default locale, on the CtaButtonFormDialog's activity.
 */
package app.ui;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.welvevex.buataplikasiandroid.R;

import java.util.Locale;

import app.theme.MenuHelpers;

public class ShowMaxSizeErrorToast implements Runnable {

    private final CtaButtonFormDialog fragment;

    public ShowMaxSizeErrorToast(CtaButtonFormDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        FragmentActivity activity = fragment.getActivity();
        MenuHelpers.showFormattedToast(Locale.getDefault(),
                fragment.getString(R.string.message_conversation_attach_error_max_size),
                new Object[] {2}, activity, Toast.LENGTH_SHORT);
    }
}

/*
 * Runnable that shows a toast through MenuHelpers.showFormattedToast, formatting the attach
 * max-size error string with the value 8 under the device's default locale, on the fragment's
 * activity.
 */
package app.register;

import app.theme.MenuHelpers;

import com.welvevex.buataplikasiandroid.R;

import java.util.Locale;

// Verify ID process
public class MaxSizeToastTask implements Runnable {
    public final VerifyIdFormFragment fragment;

    public MaxSizeToastTask(VerifyIdFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        MenuHelpers.showFormattedToast(Locale.getDefault(), this.fragment.getString(R.string.message_conversation_attach_error_max_size), new Object[]{Integer.valueOf(8)}, this.fragment.getActivity(), 0);
    }
}

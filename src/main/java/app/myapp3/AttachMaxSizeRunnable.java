/*
 * Shows a toast in the admin form's activity. The toast text is the attach max-size message,
 * formatted with the default locale and the single argument 2.
 */
package app.myapp3;

import androidx.fragment.app.FragmentActivity;

import com.welvevex.buataplikasiandroid.R;

import app.theme.MenuHelpers;

import java.util.Locale;

public class AttachMaxSizeRunnable implements Runnable {
    public final AdminAppFormFragment fragment;

    public AttachMaxSizeRunnable(AdminAppFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        FragmentActivity activity = fragment.getActivity();
        MenuHelpers.showFormattedToast(Locale.getDefault(), fragment.getString(R.string.message_conversation_attach_error_max_size), new Object[]{2}, activity, 0);
    }
}

/*
 * Shows the attachment-too-large toast for MyListPpobFragment. The max-size message format is
 * filled with the number 2 under the device's default locale.
 */
package app.mylist3;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.welvevex.buataplikasiandroid.R;

import java.util.Locale;

import app.theme.MenuHelpers;

public class PpobShowAttachSizeErrorRunnable implements Runnable {
    public final MyListPpobFragment fragment;

    public PpobShowAttachSizeErrorRunnable(MyListPpobFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The activity, not the fragment, serves as the toast's context. It is null if the
        // fragment has detached by the time this runs.
        FragmentActivity context = fragment.getActivity();
        String messageFormatString = fragment.getString(
                R.string.message_conversation_attach_error_max_size);
        Locale locale = Locale.getDefault();
        Object[] formatArgs = new Object[]{2};
        MenuHelpers.showFormattedToast(locale, messageFormatString, formatArgs,
                context, Toast.LENGTH_SHORT);
    }
}

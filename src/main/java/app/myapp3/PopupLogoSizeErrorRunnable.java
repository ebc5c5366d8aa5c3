/*
 * When run, shows a short toast built from the max-size error string, formatted in the default
 * locale with the single argument 2.
 */
package app.myapp3;

import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import java.util.Locale;

import app.theme.MenuHelpers;

public class PopupLogoSizeErrorRunnable implements Runnable {
    public final MyAppPopupFragment fragment;

    public PopupLogoSizeErrorRunnable(MyAppPopupFragment f) { this.fragment = f; }

    @Override
    public void run() {
        // The fragment's string and activity are read at run time, so the fragment must still be
        // attached when this runs.
        MenuHelpers.showFormattedToast(Locale.getDefault(),
                fragment.getString(R.string.message_conversation_attach_error_max_size),
                new Object[]{2}, fragment.getActivity(), Toast.LENGTH_SHORT);
    }
}

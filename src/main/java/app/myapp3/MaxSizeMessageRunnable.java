/*
 * Shows a short toast with the attachment max-size message, formatted in the default locale with
 * the number 2 as its argument, through MenuHelpers. It uses the host fragment's activity and
 * string resources, so the fragment must be attached when this runs.
 */
package app.myapp3;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.welvevex.buataplikasiandroid.R;

import java.util.Locale;

import app.theme.MenuHelpers;

public class MaxSizeMessageRunnable implements Runnable {
    public final androidx.fragment.app.Fragment activityHost;

    public MaxSizeMessageRunnable(androidx.fragment.app.Fragment outerHost) {
        activityHost = outerHost;
    }

    @Override
    public void run() {
        // show message
        FragmentActivity activity = activityHost.getActivity();
        Locale locale = Locale.getDefault();
        MenuHelpers.showFormattedToast(locale,
                activityHost.getString(R.string.message_conversation_attach_error_max_size),
                new Object[]{2},
                activity, Toast.LENGTH_SHORT);
    }
}

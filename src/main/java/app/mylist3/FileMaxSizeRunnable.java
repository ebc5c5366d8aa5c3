/*
 * Shows the max-size attachment error toast for the service create fragment, formatting the
 * localized message with the default locale and the single argument 2. Because it builds a toast,
 * it must run on a thread with a Looper, such as the UI thread.
 */
package app.mylist3;

import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import app.theme.MenuHelpers;

import java.util.Locale;

public class FileMaxSizeRunnable implements Runnable {
    public final MyListServiceCreateFragment owner;

    public FileMaxSizeRunnable(MyListServiceCreateFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        MenuHelpers.showFormattedToast(Locale.getDefault(),
                owner.getString(R.string.message_conversation_attach_error_max_size),
                new Object[]{2}, owner.getActivity(), Toast.LENGTH_SHORT);
    }
}

/*
 * Runnable that shows a short "attachment not supported" toast on the driver icon fragment's
 * activity and re-enables the given button.
 */
package app.myapp3;

import android.widget.Button;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

public class NotSupportedToastRunnable implements Runnable {

    public final DriverIconFragment fragment;
    public final Button button;

    public NotSupportedToastRunnable(DriverIconFragment fragment, Button button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void run () {
        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.message_conversation_attach_error_not_supported), Toast.LENGTH_SHORT).show();
        button.setEnabled(true);
    }
}

/*
 * When run, shows a short "not supported" toast for the popup fragment; Toast.makeText needs a
 * thread with a Looper, normally the main thread.
 */
package app.myapp3;

import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

public class ShowNotSupportedRunnable implements Runnable {
    public final MyAppPopupFragment fragment;

    public ShowNotSupportedRunnable(MyAppPopupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        String message = fragment.getString(R.string.message_conversation_attach_error_not_supported);
        Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}

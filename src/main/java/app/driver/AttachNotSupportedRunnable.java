/*
 * Shows a short toast saying the chosen attachment type is not supported; PhotoUploadTask posts it
 * through runOnUiThread when a picked file's extension is rejected.
 */
package app.driver;

import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

public class AttachNotSupportedRunnable implements Runnable {
    public final DriverFormFragment fragment;

    public AttachNotSupportedRunnable(DriverFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.message_conversation_attach_error_not_supported), Toast.LENGTH_SHORT).show();
    }
}

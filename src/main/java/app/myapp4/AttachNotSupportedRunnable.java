/*
 * Shows the short 'attach not supported' toast for MassImportFragment; it is a Runnable so the
 * upload thread can post it with runOnUiThread.
 */
package app.myapp4;

import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

public class AttachNotSupportedRunnable implements Runnable {
    public final MassImportFragment fragment;

    public AttachNotSupportedRunnable(MassImportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.message_conversation_attach_error_not_supported), Toast.LENGTH_SHORT).show();
    }
}

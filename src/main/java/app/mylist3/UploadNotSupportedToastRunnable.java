/*
 * Posted by the upload task through runOnUiThread to show the unsupported-format toast, since the
 * upload itself runs on a worker thread.
 */
package app.mylist3;

import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

public class UploadNotSupportedToastRunnable implements Runnable {
    public final MyListPpobFragment fragment;

    public UploadNotSupportedToastRunnable(MyListPpobFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Toast.makeText(fragment.getActivity(),
                fragment.getString(R.string.message_conversation_attach_error_not_supported),
                Toast.LENGTH_SHORT).show();
    }
}

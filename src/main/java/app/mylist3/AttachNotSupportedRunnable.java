/*
 * Shows a short toast on the fragment's activity saying that attaching this item is not supported.
 * It is packaged as a Runnable so it can be posted to run on the main thread.
 */
package app.mylist3;

import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

public class AttachNotSupportedRunnable implements Runnable {
    public final MyListBlogFragment fragment;

    public AttachNotSupportedRunnable(MyListBlogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Toast.makeText(
                fragment.getActivity(),
                fragment.getString(R.string.message_conversation_attach_error_not_supported),
                Toast.LENGTH_SHORT
        ).show();
    }
}

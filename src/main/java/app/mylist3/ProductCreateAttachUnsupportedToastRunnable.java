/*
 * Shows a short toast saying the chosen attachment is not supported, using the fragment's activity
 * and string resources.
 */
package app.mylist3;

import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

public class ProductCreateAttachUnsupportedToastRunnable implements Runnable {
    /**
     * Supplies the activity and the message text.
     */
    public final MyListProductFragment fragment;

    public ProductCreateAttachUnsupportedToastRunnable(MyListProductFragment productFragment) {
        this.fragment = productFragment;
    }

    @Override
    public void run() {
        // getString needs the fragment attached at the moment run() executes.
        Toast.makeText(this.fragment.getActivity(), this.fragment.getString(R.string.message_conversation_attach_error_not_supported), Toast.LENGTH_SHORT).show();
    }
}

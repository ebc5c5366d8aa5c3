/*
 * Runnable that shows a short toast with the attach-not-supported message, using the map form
 * fragment for both the activity context and the string lookup.
 */
package app.mycomponent;

import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

public class AttachNotSupportedRunnable implements Runnable {
    public final MyMapFormFragment fragment;

    public AttachNotSupportedRunnable(MyMapFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.message_conversation_attach_error_not_supported), Toast.LENGTH_SHORT).show();
    }
}

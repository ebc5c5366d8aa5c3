/*
 * Shows a short toast that the attachment type is not supported, using the CTA update fragment's
 * activity and strings.
 */
package app.mylist3;

import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

public class CtaUpdateAttachNotSupportedRunnable implements Runnable {
    public final MyListCtaUpdateFragment fragment;

    public CtaUpdateAttachNotSupportedRunnable(MyListCtaUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.message_conversation_attach_error_not_supported), Toast.LENGTH_SHORT).show();
    }
}

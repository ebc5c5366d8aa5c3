/*
 * Runnable that shows a short toast saying the attachment is not supported, using the
 * CtaButtonFormDialog's activity as context.
 */
package app.ui;

import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

public class ShowNotSupportedToast implements Runnable {

    private final CtaButtonFormDialog fragment;

    public ShowNotSupportedToast(CtaButtonFormDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.message_conversation_attach_error_not_supported), Toast.LENGTH_SHORT).show();
    }
}

/*
 * Runnable that shows a short toast saying the attachment type is not supported, using the
 * activity and string resources of the given CtaCreateFragment.
 */
package app.component3;

import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

public class ShowNotSupportedToast implements Runnable {
    public final CtaCreateFragment fragment;

    public ShowNotSupportedToast(CtaCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Toast.makeText(this.fragment.getActivity(), this.fragment.getString(R.string.message_conversation_attach_error_not_supported), Toast.LENGTH_SHORT).show();
    }
}

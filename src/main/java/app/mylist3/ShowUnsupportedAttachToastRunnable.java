/*
 * Shows the not-supported attachment toast for the CTA fragment. The upload task posts it when a
 * picked file's extension is not png, jpg or jpeg.
 */
package app.mylist3;

import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

public class ShowUnsupportedAttachToastRunnable implements Runnable {
    public final MyListCtaFragment fragment;

    public ShowUnsupportedAttachToastRunnable(MyListCtaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Toast.makeText(fragment.getActivity(), fragment.getString(
                R.string.message_conversation_attach_error_not_supported),
                Toast.LENGTH_SHORT).show();
    }
}

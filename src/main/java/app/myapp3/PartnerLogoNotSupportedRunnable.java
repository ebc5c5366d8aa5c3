/*
 * A Runnable that shows a short toast with the fragment's attachment-not-supported message each
 * time it runs.
 */
package app.myapp3;

import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

public class PartnerLogoNotSupportedRunnable implements Runnable {

    public final MyAppPartnerFormFragment fragment;

    public PartnerLogoNotSupportedRunnable(MyAppPartnerFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        String notSupported = fragment.getString(R.string.message_conversation_attach_error_not_supported);
        Toast.makeText(fragment.getActivity(), notSupported, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Shows a short toast saying attaching is not supported, using the invoice fragment's activity and
 * string resource; as a Runnable it can be posted to run later.
 */
package app.myapp3;

import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

public class AttachNotSupportedRunnable implements Runnable {

    public final MyAppInvoiceFragment fragment;

    public AttachNotSupportedRunnable(final MyAppInvoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Toast.makeText(fragment.getActivity(),
                fragment.getString(R.string.message_conversation_attach_error_not_supported),
                Toast.LENGTH_SHORT).show();
    }
}

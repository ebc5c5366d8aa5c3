/*
 * When run, looks up the localized not-supported-attachment message through the held fragment and
 * shows it as a short toast in that fragment's activity.
 */
package app.mylist3;

import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

public class AttachNotSupportedToastRunnable2 implements Runnable {
    public final androidx.fragment.app.Fragment fragment;

    public AttachNotSupportedToastRunnable2(androidx.fragment.app.Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        String message = fragment.getString(R.string.message_conversation_attach_error_not_supported);
        Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Runnable that shows a short toast saying the attachment is not supported. It uses the fragment's
 * activity as the context and the fragment's string resource as the text.
 */
package app.mylist3;

import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

public class ServiceUpdateAttachNotSupportedRunnable implements Runnable {

    private final MyListServiceFragment fragment;

    public ServiceUpdateAttachNotSupportedRunnable(MyListServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.message_conversation_attach_error_not_supported), Toast.LENGTH_SHORT).show();
    }
}

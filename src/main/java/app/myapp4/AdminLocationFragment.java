package app.myapp4;

import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

/**
 * Posted to the UI thread by the upload thread when the file is larger than the 4 MB it sends;
 * nothing was uploaded.
 */
public class AdminLocationFragment implements Runnable {
    public final MassImportFragment fragment;

    public AdminLocationFragment(MassImportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.dismissProgressDialog();
        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.message_conversation_attach_error_max_size, "4"), Toast.LENGTH_SHORT).show();
    }
}

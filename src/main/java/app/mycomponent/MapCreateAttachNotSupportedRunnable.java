package app.mycomponent;

import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

/**
 * {@link Runnable} to inform the user that the selected file is not supported.
 */
public class MapCreateAttachNotSupportedRunnable implements Runnable {
    public final MyMapCreateFormFragment fragment;

    public MapCreateAttachNotSupportedRunnable(MyMapCreateFormFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Reads the activity and a string resource, so the fragment must still be attached when this
     * runs.
     */
    @Override
    public void run() {
        Toast.makeText(
                fragment.getActivity(),
                fragment.getString(R.string.message_conversation_attach_error_not_supported),
                Toast.LENGTH_SHORT
        ).show();
    }
}

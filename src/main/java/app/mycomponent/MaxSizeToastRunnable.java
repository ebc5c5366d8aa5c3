/*
 * Shows a short toast built from the max-size attachment error string, formatted in the default
 * locale with the single argument 2, on the fragment's activity whenever run is called.
 */
package app.mycomponent;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.theme.MenuHelpers;

import com.welvevex.buataplikasiandroid.R;

import java.util.Locale;

public class MaxSizeToastRunnable implements Runnable {

    public final MyMapFormFragment fragment;


    public MaxSizeToastRunnable(MyMapFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        FragmentActivity activity = fragment.getActivity();
        MenuHelpers.showFormattedToast(Locale.getDefault(),
                fragment.getString(R.string.message_conversation_attach_error_max_size),
                new Object[]{2}, activity, Toast.LENGTH_SHORT);
    }
}

/*
 * Runnable for the place screen that shows a short toast saying an attachment exceeds the maximum
 * size, formatting the fragment's message with the value 2 in the default locale.
 */
package app.mylist3;

import android.widget.Toast;
import com.welvevex.buataplikasiandroid.R;

import java.util.Locale;

import app.theme.MenuHelpers;

public class PlaceAttachSizeErrorRunnable implements Runnable {
    public final MyListPlaceFragment fragment;

    public PlaceAttachSizeErrorRunnable(MyListPlaceFragment myListPlaceFragment) {
        this.fragment = myListPlaceFragment;
    }

    @Override
    public void run() {
        MyListPlaceFragment myListPlaceFragment = this.fragment;
        // The activity is read when the runnable executes and passed in as the toast's context.
        MenuHelpers.showFormattedToast(Locale.getDefault(), this.fragment.getString(R.string.message_conversation_attach_error_max_size), new Object[]{2}, myListPlaceFragment.getActivity(), Toast.LENGTH_SHORT);
    }
}

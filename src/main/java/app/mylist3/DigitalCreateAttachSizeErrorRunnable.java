package app.mylist3;

import com.welvevex.buataplikasiandroid.R;

import java.util.Locale;

import app.theme.MenuHelpers;

/**
 * Shows the attachment max-size message as a toast, with 2 as its only format argument.
 */
public class DigitalCreateAttachSizeErrorRunnable implements Runnable {
    public final MyListCreateFragment fragment;

    public DigitalCreateAttachSizeErrorRunnable(MyListCreateFragment myListCreateFragment) {
        this.fragment = myListCreateFragment;
    }

    @Override
    public void run() {
        MenuHelpers.showFormattedToast(Locale.getDefault(), this.fragment.getString(R.string.message_conversation_attach_error_max_size), new Object[]{2}, this.fragment.getActivity(), 0);
    }
}

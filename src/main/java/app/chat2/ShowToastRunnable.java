/*
 * Runnable that shows a short toast of the stored text, using the fragment's activity as the
 * context when it runs.
 */
package app.chat2;

import android.widget.Toast;

public class ShowToastRunnable implements Runnable {
    public final MessageConversationFragment fragment;
    public final String text;

    public ShowToastRunnable(MessageConversationFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void run() {
        Toast.makeText(fragment.getActivity(), text, Toast.LENGTH_SHORT).show();
    }
}

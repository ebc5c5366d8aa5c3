/*
 * Runnable that shows a short toast with the attach-not-supported message, using the owner
 * dialog's activity as the context.
 */
package app.ui;

import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

public class ShowAttachErrorTask implements Runnable {

    public final CtaButtonCreateDialog owner;

    public ShowAttachErrorTask(CtaButtonCreateDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Toast.makeText(owner.getActivity(), owner.getString(R.string.message_conversation_attach_error_not_supported), Toast.LENGTH_SHORT).show();
    }
}

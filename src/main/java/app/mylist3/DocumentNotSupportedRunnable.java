/*
 * Runnable that shows the unsupported-attachment message as a short toast. The upload task posts
 * it with runOnUiThread so the toast is created on the main thread.
 */
package app.mylist3;

import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

public class DocumentNotSupportedRunnable implements Runnable {
    public final MyListWidgetUpdateFragment owner;

    public DocumentNotSupportedRunnable(MyListWidgetUpdateFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Toast.makeText(owner.getActivity(),
                owner.getString(R.string.message_conversation_attach_error_not_supported),
                Toast.LENGTH_SHORT).show();
    }
}

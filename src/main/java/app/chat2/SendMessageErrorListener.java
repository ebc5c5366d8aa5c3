/*
 * Handles a failed send by showing the no-connection toast and putting the unsent text back into
 * the input box. The fragment and the message text are held from construction.
 */
package app.chat2;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.R;

public class SendMessageErrorListener implements Response.ErrorListener {
    public final MessageConversationFragment fragment;
    public final String message;

    public SendMessageErrorListener(MessageConversationFragment messageConversationFragment, String message) {
        fragment = messageConversationFragment;
        this.message = message;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse != null && error.networkResponse.data != null) {
            new String(error.networkResponse.data);
        }
        // The text cleared on sending goes back into the box, unless a new one is being written.
        if (fragment.views.msgInput.length() == 0) {
            fragment.views.msgInput.setText(message);
        }
        // The same toast is shown for every failure, including a server error response that
        // carries a body.
        Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
    }
}

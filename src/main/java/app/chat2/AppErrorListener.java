/*
 * Handles a failed request for the conversation fragment by showing the no-connection toast and
 * then calling loadMessages, so the message load still goes ahead without any app config applied.
 */
package app.chat2;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.R;

public class AppErrorListener implements Response.ErrorListener {
    public final MessageConversationFragment fragment;

    public AppErrorListener(MessageConversationFragment messageConversationFragment) {
        fragment = messageConversationFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "get_app", "ERROR", String.valueOf(error.getMessage()));
        Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        // The messages load without the app's settings, as after a failed reply.
        fragment.loadMessages();
    }
}

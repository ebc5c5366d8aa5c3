/*
 * Handles the reply to a reply-header DELETE. The entry to remove is taken from the host
 * fragment's replyHeaders when the listener is built. On a true "success" that entry is removed
 * from the list and the host refreshes its chatbot toggle. Otherwise the server's "error_msg" is
 * shown as a long toast, and JSON errors are only printed.
 */
package reply;

import android.widget.Toast;

import app.myapp3.MyAppChatbotFragment;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteResponseListener implements Response.Listener {
    public final ChatbotAdapter adapter;
    public final int position;
    private final Object entry;

    public DeleteResponseListener(
        ChatbotAdapter chatbotAdapter,
        int itemPosition
    ) {
        adapter = chatbotAdapter;

        position = itemPosition;
        // get throws IndexOutOfBoundsException if position is no longer valid. Since this runs
        // when the dialog is tapped, the throw would come before any request is queued.
        entry = chatbotAdapter.host.replyHeaders.get(itemPosition);
    }

    @Override
    public void onResponse(Object response) {
        String str_resp = (String) response;

        String.format(
            "[%s][%s] %s",
            "reply_header_delete",
            "RESPONSE",
            str_resp
        );
        try {
            JSONObject jsonObject = new JSONObject(str_resp);

            boolean flag = jsonObject.getBoolean("success");

            if (flag) {
                MyAppChatbotFragment host = adapter.host;

                // The entry at position was captured when this listener was created, and is
                // removed from host.replyHeaders by identity, so later shifts do not matter.
                host.replyHeaders.remove(entry);
                host.setupChatbotToggle();
            } else { // Header failed to be deleted
                String message = jsonObject.getString("error_msg");

                String.format(
                    "[%s][%s] %s",
                    "reply_header_delete",
                    "ERROR",
                    message
                );

                Toast.makeText(
                    adapter.getContext(),
                    message,
                    Toast.LENGTH_LONG
                ).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

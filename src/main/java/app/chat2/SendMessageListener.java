/*
 * Handles the reply to a sent message. On success with a data object, it resets the fragment's
 * page counter to 0 and rebinds messages from that data. On failure, it toasts the server's
 * error_msg. JSON errors are only printed.
 */
package app.chat2;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Send message listeners
 */
public class SendMessageListener implements Response.Listener {
    public final MessageConversationFragment fragment;

    /**
     * Constructor to initialize component
     */
    public SendMessageListener(MessageConversationFragment messageConversation) {
        fragment = messageConversation;
    }

    @Override
    public void onResponse(Object response) {
        String responseContent = (String) response;
        String.format("[%s][%s] %s", "send_message", "RESPONSE", responseContent);

        try {
            JSONObject jsonObject = new JSONObject(responseContent);
            if (jsonObject.getBoolean("success")) {
                // The page is reset only when data is present. A success reply with null data
                // leaves both the page and the list unchanged.
                if (!jsonObject.isNull("data")) {
                    // Reset page to 0 when sending message
                    fragment.currentPage = 0;

                    JSONObject messageData = jsonObject.getJSONObject("data");
                    MessageConversationFragment.bindMessages(fragment, messageData, true);
                }
            } else {
                String error = jsonObject.getString("error_msg");
                String.format("[%s][%s] %s", "send_message", "ERROR", error);
                Toast.makeText(fragment.getContext(), error, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

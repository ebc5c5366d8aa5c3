/*
 * Handles a message-list reply. On success with a data object, it hands that object to the
 * fragment's static bindMessages with true. On failure, it shows the server's error_msg as a
 * toast. Malformed JSON is printed and otherwise ignored.
 */
package app.chat2;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Message response listeners
 */
public class GetMessagesListener implements Response.Listener {
    public final MessageConversationFragment fragment;

    /**
     * Constructor to initialize component
     */
    public GetMessagesListener(MessageConversationFragment messageConversation) {
        fragment = messageConversation;
    }

    @Override
    public void onResponse(Object response) {
        String responseContent = (String) response;
        String.format("[%s][%s] %s", "get_messages", "RESPONSE", responseContent);

        try {
            JSONObject jsonObject = new JSONObject(responseContent);
            if (jsonObject.getBoolean("success")) {
                // A success reply with null data binds nothing, leaving the current list
                // unchanged.
                if (!jsonObject.isNull("data")) {

                    JSONObject messageData = jsonObject.getJSONObject("data");
                    MessageConversationFragment.bindMessages(fragment, messageData, true);
                }
            } else {
                String error = jsonObject.getString("error_msg");
                String.format("[%s][%s] %s", "get_messages", "ERROR", error);
                Toast.makeText(fragment.getContext(), error, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

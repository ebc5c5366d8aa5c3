/*
 * Handles the reply to a conversation request. It parses the text as JSON and reads its success
 * flag. On success with data present, it builds a ChatMessage into the dialog's conversation field
 * and calls ConversationDialog.bindConversation. On failure it shows the server's message in a
 * long toast.
 */
package app.ui;

import com.android.volley.Response;
import android.widget.Toast;

import app.model.ChatMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class ConversationResponseListener implements Response.Listener {

    public final ConversationDialog fragment;

    public ConversationResponseListener(ConversationDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object object) {
        String response = (String) object;
        String.format("[%s][%s] %s", "view_conversation", "RESPONSE", response);

        try {
            JSONObject jsonResponse = new JSONObject(response);
            boolean success = jsonResponse.getBoolean("success");

            if (success) {
                // A success reply whose data is absent or JSON null changes nothing on screen.
                if (!jsonResponse.isNull("data")) {
                    JSONObject data = jsonResponse.getJSONObject("data");
                    // The conversation is assigned first, so it is in place when
                    // bindConversation(fragment) runs.
                    fragment.conversation = new ChatMessage(data, 2);
                    ConversationDialog.bindConversation(fragment);
                }
            } else {
                String error = jsonResponse.getString("message");
                String.format("[%s][%s] %s", "view_conversation", "ERROR", error);

                Toast.makeText(fragment.getContext(), error,
                        Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

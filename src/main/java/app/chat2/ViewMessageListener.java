/*
 * Fills the read-only message screen from one reply. data.app becomes the fragment's
 * conversationHelper, and data.result.data becomes a fresh ChatMessage list. That list, the
 * session, the helper and currentRequest go into a new ConversationAdapter, which is set on the
 * RecyclerView along with a vertical LinearLayoutManager. The helper block runs first, so the
 * adapter gets the helper from this same reply.
 */
package app.chat2;

import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import app.chat.ConversationAdapter;
import app.model.AppConfigModel;
import app.model.ChatMessage;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Message response listeners
 */
public class ViewMessageListener implements Response.Listener {
    public final ReadOnlyMessageFragment viewFragment;

    /**
     * Constructor to initialize component
     */
    public ViewMessageListener(ReadOnlyMessageFragment messageConversation) {
        viewFragment = messageConversation;
    }

    @Override
    public void onResponse(Object response) {
        String responseContent = (String) response;
        String.format("[%s][%s] %s", "view_message", "RESPONSE", responseContent);

        try {
            JSONObject jsonObject = new JSONObject(responseContent);
            if (jsonObject.getBoolean("success")) {
                if (!jsonObject.isNull("data")) {
                    JSONObject messageData = jsonObject.getJSONObject("data");

                    // Without an app key the helper keeps its earlier value, which may be null,
                    // and that value still goes into the adapter.
                    if (!messageData.isNull("app")) {
                        JSONObject appData = messageData.getJSONObject("app");
                        viewFragment.conversationHelper = new AppConfigModel(appData, 50);
                    }

                    if (!messageData.isNull("result")) {
                        JSONObject resultObject = messageData.getJSONObject("result");
                        // A null result.data leaves the existing messages and adapter untouched.
                        if (!resultObject.isNull("data")) {
                            JSONArray jsonArray = resultObject.getJSONArray("data");
                            ArrayList<ChatMessage> messages = new ArrayList<>();
                            // A bad entry is printed and skipped. For example, with three entries
                            // where the second is not an object, two messages are shown.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                try {
                                    JSONObject messageObject = jsonArray.getJSONObject(i);
                                    messages.add(new ChatMessage(messageObject, 3));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            viewFragment.messages = messages;
                            viewFragment.adapter = new ConversationAdapter(viewFragment.messages, viewFragment.getContext(), viewFragment.session, viewFragment.conversationHelper, viewFragment.currentRequest);
                            viewFragment.views.messageList.setAdapter(viewFragment.adapter);
                            // Initialize recycler view
                            LinearLayoutManager layoutManager = new LinearLayoutManager(viewFragment.getContext(), 1, false);
                            // Orientation 1 is vertical, and false keeps items in list order from
                            // top to bottom.
                            viewFragment.views.messageList.setLayoutManager(layoutManager);
                        }
                    }
                }
            } else {
                // A failed reply is read under the message key, not error_msg as the chat
                // listeners use, and is shown as a long toast.
                String error = jsonObject.getString("message");
                String.format("[%s][%s] %s", "view_message", "ERROR", error);
                Toast.makeText(viewFragment.getContext(), error, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Handles one page of the message list. It parses the JSON body, copies the current and last page
 * numbers into the fragment and turns each item of the nested data array into a ChatThread
 * appended to the fragment's list. It then has the fragment refresh the list and the load-more
 * control. On a false success flag it shows the server's message as a toast. That path and a parse
 * failure both still update the load-more control. A true flag with null data updates nothing.
 */
package app.inbox;

import android.widget.Toast;

import java.util.ArrayList;

import app.model.ChatThread;
import com.android.volley.Response;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageListResponseListener implements Response.Listener {

    public final MessageHeaderFragment fragment;

    public MessageListResponseListener(MessageHeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {

        String content = (String) response;
        String message = "[%s][%s] %s";
        String.format(message, "view_message", "RESPONSE", content);

        try {
            JSONObject json = new JSONObject(content);
            // A missing success key throws JSONException, which the outer catch handles.
            boolean success = json.getBoolean("success");
            if (success) {
                if (!json.isNull("data")) {

                    JSONObject data = json.getJSONObject("data");

                    // set current and last page
                    this.fragment.currentPage = data.getInt("current_page");
                    // The page numbers are set before the items are parsed, so the load-more
                    // update below sees them even when the item array is null.
                    this.fragment.lastPage = data.getInt("last_page");

                    if (!data.isNull("data")) {

                        // parse message list
                        ArrayList<ChatThread> chatList = this.fragment.messages;
                        JSONArray items = data.getJSONArray("data");
                        for (int i = 0; i < items.length(); i++) {
                            // Each item has its own try, so a malformed item is skipped and the
                            // rest of the page is still added.
                            try {
                                ChatThread chatThread = new ChatThread(items.getJSONObject(i), 0);
                                chatList.add(chatThread);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // refresh list view
                        MessageHeaderFragment.refreshList(this.fragment);

                    }

                    // update load more button
                    MessageHeaderFragment.updateLoadMore(this.fragment);

                }
            } else {
                // A missing message key throws here. That case goes to the catch, so no toast is
                // shown.
                String serverMessage = json.getString("message");
                String.format(message, "view_message", "ERROR", serverMessage);
                Toast.makeText(this.fragment.getActivity(), serverMessage, Toast.LENGTH_SHORT).show();

                // update load more button
                MessageHeaderFragment.updateLoadMore(this.fragment);
            }
        } catch (JSONException e) {
            e.printStackTrace();

            // update load more button
            MessageHeaderFragment.updateLoadMore(this.fragment);
        }

    }
}

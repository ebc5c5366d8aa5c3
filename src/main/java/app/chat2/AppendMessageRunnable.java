/*
 * Resets the fragment's page counter to 0 and binds one message JSON object with true as the third
 * argument; ImageUploadTask posts it on the UI thread with the data object a successful upload
 * returns.
 */
package app.chat2;

import org.json.JSONException;
import org.json.JSONObject;

public class AppendMessageRunnable implements Runnable {
    public final MessageConversationFragment fragment;
    public final JSONObject message;

    public AppendMessageRunnable(MessageConversationFragment fragment, JSONObject message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            fragment.currentPage = 0;

            MessageConversationFragment.bindMessages(fragment, message, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

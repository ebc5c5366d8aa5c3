/*
 * Runnable that resets the fragment's page counter and binds one message JSON object into the
 * conversation, passing false where AppendMessageRunnable passes true.
 */
package app.chat2;

import org.json.JSONException;
import org.json.JSONObject;

public class AppendMessageDeferredRunnable implements Runnable {
    public final MessageConversationFragment fragment;
    public final JSONObject message;

    public AppendMessageDeferredRunnable(MessageConversationFragment fragment, JSONObject message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            fragment.currentPage = 0;

            MessageConversationFragment.bindMessages(fragment, message, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Handles the reply to a remove-message-header request. On a false error flag it clears the given
 * TextView. Otherwise it shows the server's error_msg as a short toast while the fragment still
 * has an activity. A missing flag or a malformed body only prints a stack trace.
 */
package app.inbox;

import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoveHeaderResponseListener implements Response.Listener {

    public final MessageHeaderFragment fragment;
    public final TextView messageView;

    /**
     * messageView is the text to blank on success, held until the reply arrives.
     */
    public RemoveHeaderResponseListener(MessageHeaderFragment fragment, TextView messageView) {
        this.fragment = fragment;
        this.messageView = messageView;
    }

    @Override
    public void onResponse(Object response) {

        String content = (String) response;
        String message = "[%s][%s] %s";
        String.format(message, "remove_message_header", "RESPONSE", content);

        try {
            JSONObject json = new JSONObject(content);
            if (!json.getBoolean("error")) {

                // clear message text
                this.messageView.setText(null);

                json.isNull("message");
            } else {
                // A missing error_msg throws here, so the catch runs and no toast is shown.
                String errorMessage = json.getString("error_msg");
                String.format(message, "remove_message_header", "ERROR", errorMessage);

                // show toast
                if (this.fragment.getActivity() != null) {
                    Toast.makeText(this.fragment.getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}

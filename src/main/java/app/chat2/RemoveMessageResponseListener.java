/*
 * Handles the removal reply: parses the string as JSON and, when error is false and a message
 * object exists, resets the page to 0 and rebinds the conversation from it; when error is true it
 * toasts error_msg.
 */
package app.chat2;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoveMessageResponseListener implements Response.Listener {
    public final MessageConversationFragment fragment;

    public RemoveMessageResponseListener(MessageConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object _response) {
        // The raw Listener type delivers Object, so the cast relies on the paired request being a
        // StringRequest.
        final String response = (String)_response;
        String.format("[%s][%s] %s", "remove_message", "RESPONSE", response);

        try {
            JSONObject jsonResponse = new JSONObject(response);
            // getBoolean throws when error is missing, so such a reply is caught below and nothing
            // changes.
            boolean err = jsonResponse.getBoolean("error");
            if (!err) {
                if (!jsonResponse.isNull("message")) {
                    JSONObject message = jsonResponse.getJSONObject("message");

                    fragment.currentPage = 0;

                    MessageConversationFragment.bindMessages(fragment, message, false);
                }
            } else {
                String errorMsg = jsonResponse.getString("error_msg");
                String.format("[%s][%s] %s", "remove_message", "ERROR", errorMsg);
                Toast.makeText(fragment.getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

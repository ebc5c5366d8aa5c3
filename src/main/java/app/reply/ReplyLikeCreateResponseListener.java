/*
 * Handles the JSON response to the add-key POST from ReplyHeaderUpdateFormFragment. On success it
 * clears the key field and reloads the header so the form shows the new like. A false success
 * shows the server's "message", and an unreadable body shows the generic server-response error.
 */
package app.reply;

import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplyLikeCreateResponseListener implements Response.Listener {
    public final ReplyHeaderUpdateFormFragment owner;
    public final TextView view;

    public ReplyLikeCreateResponseListener(ReplyHeaderUpdateFormFragment owner, TextView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onResponse(Object response) {
        String responseString = (String) response;
        String.format("[%s][%s] %s", "reply_like_create", "RESPONSE", responseString);

        try {
            JSONObject jsonResponse = new JSONObject(responseString);

            // A missing "success" or "message" key throws JSONException. The exception is printed
            // and a failure message is shown to the user.
            if(jsonResponse.getBoolean("success")) {
                // Cleared before the reload so the field is ready for the next key.
                owner.views.keyField.setText("");

                owner.loadReplyHeader();
            } else {
                String errorMsg = jsonResponse.getString("message");
                String.format("[%s][%s] %s", "reply_like_create", "ERROR", errorMsg);
                Toast.makeText(owner.getContext(), errorMsg, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(owner.getContext(), R.string.server_response_error, Toast.LENGTH_LONG).show();
        }

        // The add-key button was disabled when the POST was sent; it is enabled again after each
        // of the branches above.
        view.setEnabled(true);
    }
}

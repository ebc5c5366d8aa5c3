/*
 * Reads the JSON reply to an unblock request, which must carry a boolean success and a message
 * string.
 */
package app.blocklist;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UnblockResponseListener implements Response.Listener {
    public final MemberBlockAdapter owner;

    public UnblockResponseListener(MemberBlockAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void onResponse(Object response) {
        String res = (String) response;
        String.format(
                "[%s][%s] %s",
                "change_status",
                "RESPONSE",
                res
        );
        try {
            JSONObject json = new JSONObject(res);
            boolean success = json.getBoolean("success");
            // On success, the message is toasted and the block list is fetched again through the
            // adapter's settings rather than edited in place.
            if (success) {
                String success_msg = json.getString("message");
                Toast.makeText(owner.context, success_msg, Toast.LENGTH_SHORT).show();
                owner.settings.fetchMemberBlocks();
            } else {
                // Failure messages are shown with LENGTH_LONG and success messages with
                // LENGTH_SHORT.
                String err_msg = json.getString("message");
                String.format(
                        "[%s][%s] %s",
                        "change_status",
                        "ERROR",
                        err_msg
                );
                Toast.makeText(owner.context, err_msg, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            // Missing keys or malformed JSON end here, leaving the list unrefreshed and the user
            // without feedback.
            e.printStackTrace();
        }
    }

}

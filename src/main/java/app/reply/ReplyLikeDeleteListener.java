/*
 * Handles a reply-like delete answer parsed as JSON. On success it calls the fragment's
 * loadReplyHeader again. On failure it toasts the "error_msg" text.
 */
package app.reply;

import com.android.volley.Response;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplyLikeDeleteListener implements Response.Listener {

    public final ReplyHeaderUpdateFormFragment fragment;

    public ReplyLikeDeleteListener(ReplyHeaderUpdateFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
		String responseString = (String) response;
        
        String.format("[%s][%s] %s", "reply_like_delete", "RESPONSE", responseString);

        try {
            JSONObject result = new JSONObject(responseString);

            boolean success = result.getBoolean("success");

            if (success) {
                this.fragment.loadReplyHeader();
            } else {
                // This endpoint puts its failure text under "error_msg", not "message". A missing
                // key ends in the catch with no toast.
                String errorMessage = result.getString("error_msg");
                String.format("[%s][%s] %s", "reply_like_delete", "ERROR", errorMessage);

                Toast.makeText(this.fragment.getContext(), errorMessage, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

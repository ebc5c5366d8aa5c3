/*
 * Fills ReplyLikeUpdateFormFragment from a reply-like view response. On success with non-null data
 * it stores a ReceivedStatus, then sets the toolbar title and the reply field from it. A false
 * "success" toasts the "message" text.
 */
package app.reply;

import com.android.volley.Response;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import app.model.ReceivedStatus;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplyLikeViewListener implements Response.Listener {

    public final ReplyLikeUpdateFormFragment fragment;

    public ReplyLikeViewListener(ReplyLikeUpdateFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
		String responseString = (String) response;
        
        String.format("[%s][%s] %s", "reply_like_view", "RESPONSE", responseString);

        try {
            JSONObject result = new JSONObject(responseString);

            boolean success = result.getBoolean("success");

            if (success) {
                // isNull also covers a missing key, so success without data leaves the form
                // unchanged.
                if (!result.isNull("data")) {
                    JSONObject data = result.getJSONObject("data");

                    this.fragment.replyLike = new ReceivedStatus(data, 1);

                    this.fragment.views.toolbarTitle.setText(this.fragment.getString(R.string.reply_like_update_title));

                    // The field is filled only after replyLike is stored, because the text comes
                    // from that object.
                    this.fragment.views.replyField.setText(this.fragment.replyLike.received);
                }
			} else {
                String errorMessage = result.getString("message");
                String.format("[%s][%s] %s", "reply_like_view", "ERROR", errorMessage);

                Toast.makeText(this.fragment.getContext(), errorMessage, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

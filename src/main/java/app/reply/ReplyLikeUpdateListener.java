/*
 * Handles a reply-like update answer parsed as JSON. On success the activity gets RESULT_OK and is
 * finished. On failure the "error_msg" text is shown in a long toast.
 */
package app.reply;

import com.android.volley.Response;
import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplyLikeUpdateListener implements Response.Listener {
    public final MenuItem menuItem;
    public final ReplyLikeUpdateFormFragment fragment;

    public ReplyLikeUpdateListener(ReplyLikeUpdateFormFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object response) {
		// A StringRequest delivers a String, so the cast holds.
		String responseString = (String) response;
        
        String.format("[%s][%s] %s", "reply_like_update", "RESPONSE", responseString);

        try {
            JSONObject result = new JSONObject(responseString);

            boolean success = result.getBoolean("success");

            if (success) {
                fragment.getActivity().setResult(Activity.RESULT_OK);
                fragment.getActivity().finish();
            } else {
                // A missing "error_msg" key, like text that is not JSON, ends in the catch with no
                // toast.
                String errorMessage = result.getString("error_msg");
                String.format("[%s][%s] %s", "reply_like_update", "ERROR", errorMessage);

                Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs on every path, including after finish, to undo the disable made on submit.
        this.menuItem.setEnabled(true);
    }
}

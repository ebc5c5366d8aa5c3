/*
 * Handles the JSON response to a reply-like delete. A true success sets RESULT_OK and finishes the
 * activity; otherwise the "error_msg" text is shown in a toast.
 */
package app.reply;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplyLikeDeleteResponseListener implements Response.Listener {
    public final ReplyLikeUpdateFormFragment fragment;
    public final MenuItem menuItem;

    public ReplyLikeDeleteResponseListener(ReplyLikeUpdateFormFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object response) {
        String responseString = (String) response;
        String.format("[%s][%s] %s", "reply_like_delete", "RESPONSE", responseString);

        // A JSONException from a body that is not JSON, or that lacks a needed key, is only
        // printed; no toast is shown.
        try {
            JSONObject jsonResponse = new JSONObject(responseString);

            if(jsonResponse.getBoolean("success")) {
                fragment.getActivity().setResult(Activity.RESULT_OK);
                fragment.getActivity().finish();
            } else {
                String errorMsg = jsonResponse.getString("error_msg");
                String.format("[%s][%s] %s", "reply_like_delete", "ERROR", errorMsg);
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached after both branches and the catch, so the delete item is enabled again.
        menuItem.setEnabled(true);
    }
}

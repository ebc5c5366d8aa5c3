/*
 * Handles the reply to a posted comment. On success it closes the hosting activity with RESULT_OK,
 * so the screen that opened it can tell that a comment was added.
 */
package app.itemview;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscussionAddResponseListener implements Response.Listener {

    public final ItemDiscussionFragment fragment;

    public DiscussionAddResponseListener(ItemDiscussionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String responseString = (String)response;
        String.format("[%s][%s] %s", "item_discussion_add", "RESPONSE", responseString);
        try {
            JSONObject responseObject = new JSONObject(responseString);
            boolean error = responseObject.getBoolean("error");
            if (!error) {
                // The result is set before finish so it reaches the caller.
                fragment.getActivity().setResult(Activity.RESULT_OK);
                fragment.getActivity().finish();
            } else {
                String errorMessage = responseObject.getString("error_msg");
                String.format("[%s][%s] %s", "item_discussion_add", "ERROR", errorMessage);
                // On a server error the screen stays open with the comment still in the field, and
                // only the server's message is shown.
                Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

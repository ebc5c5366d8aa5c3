/*
 * Handles the server's answer to a reply-header create, parsed as JSON with a boolean "success".
 * On success the hosting activity gets RESULT_OK and is finished. Otherwise the "message" text is
 * shown in a long toast.
 */
package app.reply;

import com.android.volley.Response;
import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplyHeaderCreateListener implements Response.Listener {
    public final MenuItem menuItem;
    public final ReplyHeaderFormFragment fragment;

    public ReplyHeaderCreateListener(ReplyHeaderFormFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object response) {
		// A StringRequest delivers the body as a String, so the cast holds.
		String responseString = (String) response;
        
        String.format("[%s][%s] %s", "reply_header_create", "RESPONSE", responseString);

        // Text that is not JSON, or a missing "success" or "message" key, ends in the catch with
        // no toast.
        try {
            JSONObject result = new JSONObject(responseString);

            boolean success = result.getBoolean("success");

            if (success) {
                fragment.getActivity().setResult(Activity.RESULT_OK);
                fragment.getActivity().finish();
            } else {
                String errorMessage = result.getString("message");
                String.format("[%s][%s] %s", "reply_header_create", "ERROR", errorMessage);

                Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs on every path, including after finish, to undo the disable done when the check item
        // was tapped.
        this.menuItem.setEnabled(true);
    }
}

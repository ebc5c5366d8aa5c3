/*
 * Handles the JSON response of a reply-like create started from ReplyLikeFormFragment's menu.
 * Success sets RESULT_OK and finishes the activity, a false success shows the server's "message",
 * and a body that cannot be read shows the generic server-response error.
 */
package app.reply;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplyLikeCreateFormResponseListener implements Response.Listener {
    public final ReplyLikeFormFragment fragment;
    public final MenuItem menuItem;

    public ReplyLikeCreateFormResponseListener(ReplyLikeFormFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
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
                fragment.getActivity().setResult(Activity.RESULT_OK);
                fragment.getActivity().finish();
            } else {
                // For example, {"success":false,"message":"Key exists"} shows "Key exists" in a
                // long toast.
                String errorMsg = jsonResponse.getString("message");
                String.format("[%s][%s] %s", "reply_like_create", "ERROR", errorMsg);
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(fragment.getContext(), R.string.server_response_error, Toast.LENGTH_LONG).show();
        }

        // Runs after the success branch, the failure branch and the catch, so the menu item is
        // enabled again even while the activity is finishing.
        menuItem.setEnabled(true);
    }
}

/*
 * Reads the update response body as JSON. A true success closes the activity with RESULT_OK;
 * otherwise the "error_msg" text is shown in a toast.
 */
package app.reply;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplyHeaderUpdateResponseListener implements Response.Listener {
    public final ReplyHeaderUpdateFormFragment owner;
    public final MenuItem menuItem;

    public ReplyHeaderUpdateResponseListener(ReplyHeaderUpdateFormFragment owner, MenuItem menuItem) {
        this.owner = owner;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object response) {
        String responseString = (String) response;
        String.format("[%s][%s] %s", "reply_header_update", "RESPONSE", responseString);

        // A body that is not JSON, or lacks success, or lacks error_msg on failure, throws
        // JSONException, which is only printed. For example, {"success":false,"error_msg":"Too
        // long"} shows "Too long".
        try {
            JSONObject jsonResponse = new JSONObject(responseString);

            if(jsonResponse.getBoolean("success")) {
                owner.getActivity().setResult(Activity.RESULT_OK);
                owner.getActivity().finish();
            } else {
                String errorMsg = jsonResponse.getString("error_msg");
                String.format("[%s][%s] %s", "reply_header_update", "ERROR", errorMsg);
                Toast.makeText(owner.getContext(), errorMsg, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached after both branches and the catch, including after finish.
        menuItem.setEnabled(true);
    }
}

package account.order;

import com.android.volley.Response;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the server reply to a discussion delete. On success it shows the server message and
 * drops the discussion that was at the captured position when the request was built.
 */
public class DeleteDiscussionResponseListener implements Response.Listener {

    public final DiscussionListAdapter adapter;
    public final int position;
    private final Object discussion;

    public DeleteDiscussionResponseListener(DiscussionListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
        this.discussion = adapter.discussions.get(position);
    }

    @Override
    public void onResponse(Object object) {
        String response = (String) object;
        String method = "delete_discussion";
        String responseType = "RESPONSE";
        String log = "[%s][%s] %s";
        String.format(log, method, responseType, response);

        try {
            JSONObject json = new JSONObject(response);
            // getBoolean throws JSONException when "error" is missing or not a boolean. Such a
            // reply shows no toast and removes nothing.
            boolean error = json.getBoolean("error");

            if (!error) {
                String message = json.getString("message");
                Toast.makeText(adapter.context, message, Toast.LENGTH_SHORT).show();

                // Removes the discussion captured when the request was built, wherever it now sits
                // in the list.
                adapter.discussions.remove(discussion);
                adapter.notifyDataSetChanged();
            } else {
                String errorMsg = json.getString("error_msg");
                String errorLog = String.format(log, method, "ERROR", errorMsg);
                Toast.makeText(adapter.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

package account.order;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Handles network-level failures of a discussion delete. It only formats a log line and leaves the
 * list and the screen unchanged.
 */
public class DeleteDiscussionErrorListener implements Response.ErrorListener {

    public DeleteDiscussionErrorListener(DiscussionListAdapter adapter) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String aux = "[%s][%s] %s";
        String method = "delete_discussion";
        String type = "ERROR";
        String message =  error.getMessage();
        String activity = DiscussionListAdapter.TAG;
        String log = String.format(aux, method, type, message);
    }
}

package app.itemview;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Failure handler for posting a reply; the user is shown nothing.
 */
public class DiscussionChildAddErrorListener implements Response.ErrorListener {
    public DiscussionChildAddErrorListener(DiscussionChildAddFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String TAG = DiscussionChildAddFragment.TAG;
        String TAG_REQUEST = "item_discussion_child_add";
        String.format("[%s][%s] %s", TAG_REQUEST, "ERROR", error.getMessage());
    }
}

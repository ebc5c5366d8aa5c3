package app.itemview;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed comment post leaves the screen open and shows no message. The fragment argument is not
 * kept.
 */
public class DiscussionAddErrorListener implements Response.ErrorListener {

    public DiscussionAddErrorListener(ItemDiscussionFragment fragment) {}

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "item_discussion_add", "ERROR", error.getMessage());
    }

}

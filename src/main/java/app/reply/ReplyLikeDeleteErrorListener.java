/*
 * Handles a failed reply-like delete. A response body, if present, is read into a String, and
 * nothing on screen changes.
 */
package app.reply;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ReplyLikeDeleteErrorListener implements Response.ErrorListener {

    public ReplyLikeDeleteErrorListener(ReplyHeaderUpdateFormFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse != null && error.networkResponse.data != null) {
			String errorResponse = new String(error.networkResponse.data);
        }
    }
}

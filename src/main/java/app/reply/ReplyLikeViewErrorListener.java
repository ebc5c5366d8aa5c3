/*
 * Handles a failed reply-like load. A response body, if present, is read into a String, and the
 * form keeps its current contents.
 */
package app.reply;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ReplyLikeViewErrorListener implements Response.ErrorListener {

    public ReplyLikeViewErrorListener(ReplyLikeUpdateFormFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
		if (error.networkResponse != null && error.networkResponse.data != null) {
			String errorResponse = new String(error.networkResponse.data);
		}
    }
}

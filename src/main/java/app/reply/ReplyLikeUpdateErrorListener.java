/*
 * Handles a failed reply-like update by re-enabling the check menu item disabled on submit, so the
 * user can retry. A response body, if present, is read into a String.
 */
package app.reply;

import com.android.volley.Response;
import android.view.MenuItem;

import com.android.volley.VolleyError;

public class ReplyLikeUpdateErrorListener implements Response.ErrorListener {
    public final MenuItem menuItem;

    public ReplyLikeUpdateErrorListener(ReplyLikeUpdateFormFragment fragment, MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.menuItem.setEnabled(true);

		if (error.networkResponse != null && error.networkResponse.data != null) {
			String errorResponse = new String(error.networkResponse.data);
		}
    }
}

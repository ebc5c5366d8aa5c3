/*
 * Handles a failed reply-header create by re-enabling the check menu item the form disabled on
 * submit, so the user can send again. A response body, if present, is read into a String.
 */
package app.reply;

import com.android.volley.Response;
import android.view.MenuItem;

import com.android.volley.VolleyError;

public class ReplyHeaderCreateErrorListener implements Response.ErrorListener {
    public final MenuItem menuItem;

    public ReplyHeaderCreateErrorListener(ReplyHeaderFormFragment fragment, MenuItem menuItem) {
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

/*
 * Error callback for updating a reply header; it enables the menu item that started the update
 * again, so the user can retry after any failure.
 */
package app.reply;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ReplyHeaderUpdateErrorListener implements Response.ErrorListener {
    public final MenuItem menuItem;

    public ReplyHeaderUpdateErrorListener(ReplyHeaderUpdateFormFragment owner, MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Done first, whatever the error holds.
        menuItem.setEnabled(true);

        if (error.networkResponse != null && error.networkResponse.data != null) {
            String errorJson = new String(error.networkResponse.data);
        }
    }
}

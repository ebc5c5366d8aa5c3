/*
 * Volley error handler that turns the given menu item back on whenever the request fails, so the
 * user can run the action again.
 */
package app.mylist3;

import android.view.MenuItem;

import com.android.volley.VolleyError;

import com.android.volley.Response;

public class BlogDeleteMenuItemErrorListener implements Response.ErrorListener {
    public final MenuItem menuItem;

    public BlogDeleteMenuItemErrorListener(MyListBlogUpdateFragment fragment, MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        menuItem.setEnabled(true);
        // Errors such as timeouts carry no network response, so both the response and its body are
        // checked for null before the body is read.
        if (error.networkResponse != null && error.networkResponse.data != null) {
            new String(error.networkResponse.data);
        }
    }
}

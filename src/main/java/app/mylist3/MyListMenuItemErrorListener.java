/*
 * Volley error callback for the blog form. It re-enables the given menu item on every failure so
 * the item can be pressed again; the fragment argument is not kept.
 */
package app.mylist3;

import com.android.volley.Response;
import android.view.MenuItem;

import com.android.volley.VolleyError;

public class MyListMenuItemErrorListener implements Response.ErrorListener {
    public final MenuItem menuItem;

    public MyListMenuItemErrorListener(MyListBlogFragment fragment, MenuItem menuItem_) {
        menuItem = menuItem_;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        menuItem.setEnabled(true);
        if (volleyError.networkResponse != null) {
            if (volleyError.networkResponse.data != null) {
                new String(volleyError.networkResponse.data);
            }
        }
    }
}

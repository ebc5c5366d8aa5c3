package app.mylist3;

import android.view.MenuItem;

import com.android.volley.VolleyError;

/**
 * Error callback for the blog submit. Its only visible effect is re-enabling the menu item so the
 * user can retry.
 */
public class MyListMenuItemErrorListener implements r2.l_2.a_2 {
    public final MenuItem menuItem;

    public MyListMenuItemErrorListener(MyListBlogFragment fragment, MenuItem menuItem_) {
        menuItem = menuItem_;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        menuItem.setEnabled(true);
        if (volleyError.n != null) {
            if (volleyError.n.b != null) {
                new String(volleyError.n.b);
                String tag = MyListBlogFragment.TAG;
            }
        }
    }
}

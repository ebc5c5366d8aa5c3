package app.mylist3;

import android.view.MenuItem;

import com.android.volley.VolleyError;

/**
 * Error callback for the place update. Re-enabling the menu item lets the user resubmit after any
 * network error.
 */
public class MenuItemResetErrorListener implements r2.l_2.a_2 {
    public final MenuItem menuItem;

    public MenuItemResetErrorListener(MyListPlaceFragment mDetailFragment, MenuItem mDoneItem) {
        menuItem = mDoneItem;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        menuItem.setEnabled(true);
        if (volleyError.n != null) {
            if (volleyError.n.b != null) {
                new String(volleyError.n.b);
                String tag = MyListPlaceFragment.TAG;
            }
        }
    }
}

/*
 * Handles a failed image save from the layout edit screen. It makes the menu item usable again and
 * then lets the fragment's finishIfDone decide whether every pending action has ended.
 */
package app.myapp.layout;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SaveImageErrorHandler implements Response.ErrorListener {
    private final MenuItem menuItem;
    private final MyAppLayoutEditFragment fragment;

    public SaveImageErrorHandler(MyAppLayoutEditFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "save_my_app_image", "ERROR", error.getMessage());
        // Re-enabled so the user can try the save again.
        menuItem.setEnabled(true);
        MyAppLayoutEditFragment.finishIfDone(fragment);
    }
}

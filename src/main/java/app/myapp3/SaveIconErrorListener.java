/*
 * Undoes the pending state of an icon save in AdminAppFormFragment when its Volley request fails.
 * It calls the fragment's dismissProgress, formats a log line and enables the save menu item
 * again.
 */
package app.myapp3;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SaveIconErrorListener implements Response.ErrorListener {
    public final AdminAppFormFragment fragment;
    public final MenuItem menuItem;

    public SaveIconErrorListener(AdminAppFormFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Runs first, so the menu item becomes usable only after dismissProgress has returned.
        fragment.dismissProgress();

        // Log line is formatted but not written
        String.format("[%s][%s] %s", "save_my_app_admin_icon", "ERROR", error.getMessage());

        menuItem.setEnabled(true);
    }
}

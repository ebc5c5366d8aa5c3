package app.myapp3;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error handler for saving the driver app icon: the progress dialog closes and the menu item is
 * enabled again so the user can retry.
 */
public class UploadIconErrorListener implements Response.ErrorListener {
    public final MyAppDriverFormFragment fragment;
    public final MenuItem menuItem;

    public UploadIconErrorListener(MyAppDriverFormFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "save_my_app_driver_icon", "ERROR", error.getMessage());
        fragment.hideProgress();
        menuItem.setEnabled(true);
    }
}

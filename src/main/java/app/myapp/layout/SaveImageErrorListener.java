/*
 * Handles a failed image save from the preview screen. It re-enables the menu item and still
 * finishes the screen with a result, so a failed save does not keep the user on the screen.
 */
package app.myapp.layout;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SaveImageErrorListener implements Response.ErrorListener {
    private final MyAppPreviewFragment fragment;
    private final MenuItem menuItem;

    public SaveImageErrorListener(MyAppPreviewFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "save_my_app_image", "ERROR", error.getMessage());
        // Enable the menu item again.
        menuItem.setEnabled(true);
        // Finish with result.
        MyAppPreviewFragment.finishWithResult(fragment);
    }
}

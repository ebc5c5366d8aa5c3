/*
 * On a failed slider update, formats a tagged error message and enables the menu item passed in
 * again, so it can be used again.
 */
package app.myapp3;

import com.android.volley.Response;
import android.view.MenuItem;

import com.android.volley.VolleyError;

public class SliderErrorListener implements Response.ErrorListener {
    public final MenuItem menuItem;

    public SliderErrorListener(MyAppSliderFragment fragment, MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "update_my_app_slider", "ERROR", error.getMessage());
        menuItem.setEnabled(true);
    }
}

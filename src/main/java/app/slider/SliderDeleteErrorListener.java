/*
 * Error callback for the slider delete; it only enables the menu item again so that the delete can
 * be retried.
 */
package app.slider;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SliderDeleteErrorListener implements Response.ErrorListener {
    public final MenuItem menuItem;

    public SliderDeleteErrorListener(SliderFragment sliderFragment, MenuItem _menuItem) {
        menuItem = _menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        String.format("[%s][%s] %s", "delete_my_slider", "ERROR", e.getMessage());
        menuItem.setEnabled(true);
    }
}

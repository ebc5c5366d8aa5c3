/*
 * Error callback shared by slider save actions. actionName labels which action failed, and the
 * menu item is enabled again so that the save can be retried.
 */
package app.slider;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SliderSaveErrorListener implements Response.ErrorListener {
    public final String actionName;
    public final MenuItem menuItem;

    public SliderSaveErrorListener(SliderFragment sliderFragment, String _actionName, MenuItem _menuItem) {
        actionName = _actionName;
        menuItem = _menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        String.format("[%s][%s] %s", actionName, "ERROR", e.getMessage());
        menuItem.setEnabled(true);
    }
}

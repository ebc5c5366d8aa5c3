/*
 * Handles a failed background save on the form fragment. It hides the fragment's progress
 * indicator and re-enables the menu item that started the save.
 */
package app.mycomponent;

import com.android.volley.Response;
import android.view.MenuItem;

import com.android.volley.VolleyError;

public class BackgroundSaveErrorListener implements Response.ErrorListener {
    public final MyComponentFormFragment fragment;
    public final MenuItem menuItem;

    public BackgroundSaveErrorListener(MyComponentFormFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        MyComponentFormFragment.hideProgress(fragment);
        String errorMessage = error.getMessage();
        String.format("[%s][%s] %s", "save_my_component_background", "ERROR", errorMessage);
        // The menu item was disabled while the save ran; turning it back on here lets the user
        // start the save again.
        menuItem.setEnabled(true);
    }
}

/*
 * Volley error handler for the component icon save. It hides the owner's progress through
 * ComponentFormFragment.hideProgress and re-enables the menu item, so the save can be sent again.
 */
package app.mycomponent;

import android.view.MenuItem;

import com.android.volley.VolleyError;

import com.android.volley.Response;

public class SaveComponentIconErrorListener implements Response.ErrorListener {
    public final ComponentFormFragment owner;
    public final MenuItem menuItem;

    public SaveComponentIconErrorListener(ComponentFormFragment owner, MenuItem menuItem) {
        this.owner = owner;
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String tag = "save_my_component_icon";
        ComponentFormFragment.hideProgress(owner);
        String msg = String.format("[%s][%s] %s", tag, "ERROR", error.getMessage());
        menuItem.setEnabled(true);
    }
}

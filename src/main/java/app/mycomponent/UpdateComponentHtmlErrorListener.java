/*
 * Volley error handler for the component HTML update; it only re-enables the menu item that
 * started the request, so the update can be sent again.
 */
package app.mycomponent;

import android.view.MenuItem;

import com.android.volley.VolleyError;

import com.android.volley.Response;

public class UpdateComponentHtmlErrorListener implements Response.ErrorListener {
    public final MenuItem menuItem;

    public UpdateComponentHtmlErrorListener(MyComponentHtmlFormFragment owner, MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String tag = "update_my_component_html";
        String msg = String.format("[%s][%s] %s", tag, "ERROR", error.getMessage());
        menuItem.setEnabled(true);
    }
}

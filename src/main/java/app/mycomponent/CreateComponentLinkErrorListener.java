/*
 * Volley error callback for the component-link creation request: whatever the failure, it
 * re-enables the menu item it was built with, so that action becomes usable again.
 */
package app.mycomponent;

import com.android.volley.Response;
import android.view.MenuItem;

import com.android.volley.VolleyError;

public class CreateComponentLinkErrorListener implements Response.ErrorListener {

    public final MenuItem menuItem;

    public CreateComponentLinkErrorListener(MyComponentLinkFragment fragment, MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "create_my_component_link", "ERROR", error.getMessage());
        menuItem.setEnabled(true);
    }
}

/*
 * On a failed link update, re-enables the menu item that started the request so the user can
 * submit again; nothing is shown to the user.
 */
package app.mycomponent;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class UpdateLinkErrorListener implements Response.ErrorListener {

    public final MenuItem menuItem;

    public UpdateLinkErrorListener(MyComponentLinkFormFragment owner, MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Object[] messageArgs;
        messageArgs = new Object[]{"update_my_component_link", "ERROR",
                error.getMessage()};
        String.format("[%s][%s] %s", messageArgs);
        this.menuItem.setEnabled(true);
    }
}

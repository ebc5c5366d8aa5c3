/*
 * When a text-creation request fails, turns the stored menu item back on so the user can try
 * again.
 */
package app.mycomponent;

import com.android.volley.Response;
import android.view.MenuItem;

import com.android.volley.VolleyError;

public class CreateTextErrorListener implements Response.ErrorListener {

    public final MenuItem menuItem;

    /**
     * Only the menu item is stored; this class never uses the fragment parameter.
     */
    public CreateTextErrorListener(MyComponentTextFormFragment fragment, MenuItem menuItem) {

        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String momentsLogFormat = "[%s][%s] %s";
        String action = "create_my_component_text";
        String status = "ERROR";
        String message = String.format(momentsLogFormat, action, status, error.getMessage());
        menuItem.setEnabled(true);
    }
}

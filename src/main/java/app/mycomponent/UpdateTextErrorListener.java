/*
 * Handles a failed text-component update by re-enabling the menu item it was given, so the user
 * can submit again.
 */
package app.mycomponent;

import com.android.volley.Response;
import android.view.MenuItem;

import com.android.volley.VolleyError;

public class UpdateTextErrorListener implements Response.ErrorListener {
    public final MenuItem item;

    public UpdateTextErrorListener(MyComponentTextFragment parent, MenuItem item) {
        // Only the menu item is kept from the constructor arguments.
        this.item = item;
    }

    @Override
    public void onErrorResponse(VolleyError response) {
        String format = "[%s][%s] %s";
        String.format(format, "update_my_component_text", "ERROR", response.getMessage());
        item.setEnabled(true);
    }

}

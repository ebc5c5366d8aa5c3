/*
 * Handles a failed HTML-creation request by re-enabling the menu item it was given, so the user
 * can tap it to submit again.
 */
package app.mycomponent;

import com.android.volley.Response;
import android.view.MenuItem;

import com.android.volley.VolleyError;

public class CreateHtmlErrorListener implements Response.ErrorListener {
    public final MenuItem item;

    public CreateHtmlErrorListener(MyComponentHtmlFragment parent, MenuItem item) {
        // Only the menu item is kept from the constructor arguments.
        this.item = item;
    }

    @Override
    public void onErrorResponse(VolleyError response) {
        String format = "[%s][%s] %s";
        String.format(format, "create_my_component_html", "ERROR", response.getMessage());
        item.setEnabled(true);
    }

}

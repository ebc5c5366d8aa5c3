package app.mycomponent;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The owner argument is not kept. Only the menu item is needed, to allow another submit.
 */
public class PpobErrorListener implements Response.ErrorListener {

    public final MenuItem menuItem;

    public PpobErrorListener(MyComponentPpobFormFragment owner, MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Object[] messageArgs;
        messageArgs = new Object[]{"create_my_component_ppob", "ERROR",
                error.getMessage()};
        String.format("[%s][%s] %s", messageArgs);
        // Re-enabled so the user can retry after any network or server error.
        this.menuItem.setEnabled(true);
    }
}

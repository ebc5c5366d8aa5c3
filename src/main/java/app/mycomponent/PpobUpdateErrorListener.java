package app.mycomponent;

import com.android.volley.Response;
import android.view.MenuItem;

import com.android.volley.VolleyError;

public class PpobUpdateErrorListener implements Response.ErrorListener {
    public final MenuItem menuItem;
    public PpobUpdateErrorListener(PpobComponentFormFragment ppobComponentFormFragment, MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "update_my_component_ppob", "ERROR", error.getMessage());

        // The menu item is re-enabled so the user can retry the update after any error.
        menuItem.setEnabled(true);
    }
}

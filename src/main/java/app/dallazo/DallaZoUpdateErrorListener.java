/*
 * Handles a failed update request by re-enabling the menu item that sends it; the fragment
 * argument is not kept and no message is shown.
 */
package app.dallazo;

import android.view.MenuItem;

import com.android.volley.VolleyError;

import com.android.volley.Response;

// Listener error update_my_app_api - aktifkan kembali menuItem.
public class DallaZoUpdateErrorListener implements Response.ErrorListener {

    public final MenuItem menuItem;

    // Fragment diterima tanpa disimpan.
    public DallaZoUpdateErrorListener(
            ApiFragment fragment,
            MenuItem menuItem
    ) {
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "update_my_app_api", "ERROR", error.getMessage());

        // This lets the user retry the update from the same menu item.
        menuItem.setEnabled(true);
    }

}

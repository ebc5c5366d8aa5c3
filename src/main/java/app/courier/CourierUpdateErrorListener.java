/*
 * Handles a failed courier-service update request by re-enabling the menu item disabled at submit
 * time, so the form can be sent again.
 */
package app.courier;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class CourierUpdateErrorListener implements Response.ErrorListener {
    public final MenuItem menuItem;

    public CourierUpdateErrorListener(ServiceFormFragment fragment, MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "my_list_courrier_service_update", "ERROR", error.getMessage());

        menuItem.setEnabled(true);
    }
}

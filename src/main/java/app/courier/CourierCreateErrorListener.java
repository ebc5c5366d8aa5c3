/*
 * Handles a failed courier-service create request by re-enabling the menu item that the form
 * disabled when it submitted, so the user can send the form again.
 */
package app.courier;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class CourierCreateErrorListener implements Response.ErrorListener {
    public final MenuItem menuItem;

    public CourierCreateErrorListener(CourierServiceFormFragment courierFragment, MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "my_list_courrier_service_create", "ERROR", error.getMessage());

        menuItem.setEnabled(true);
    }
}

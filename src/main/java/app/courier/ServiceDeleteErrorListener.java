/*
 * Volley error callback for the service delete request; on any network or HTTP failure it enables
 * the given menu item again so the delete can be retried.
 */
package app.courier;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener used for services delete request
 */
public class ServiceDeleteErrorListener implements Response.ErrorListener {
    public final MenuItem menuItem;

    public ServiceDeleteErrorListener(ServiceFormFragment fragment, MenuItem item) {
        this.menuItem = item;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "my_list_courrier_service_delete", "ERROR", error.getMessage());
        menuItem.setEnabled(true);
    }
}

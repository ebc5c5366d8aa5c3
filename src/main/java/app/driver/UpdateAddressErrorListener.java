/*
 * Error handler for the driver address update. It re-enables the save item so the user can try
 * again, then passes the error and a request label to AppUtils.showVolleyError.
 */
package app.driver;

import com.android.volley.Response;
import android.view.MenuItem;

import com.android.volley.VolleyError;

import app.util2.AppUtils;

public class UpdateAddressErrorListener implements Response.ErrorListener {
    public final DriverAddressFragment fragment;
    public final MenuItem menuItem;
    public UpdateAddressErrorListener(DriverAddressFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        // Re-enabled first, so the item becomes usable again even if showing the error throws.
        menuItem.setEnabled(true);
        AppUtils.showVolleyError(fragment.getContext(), error, "update_driver_address");
    }
}

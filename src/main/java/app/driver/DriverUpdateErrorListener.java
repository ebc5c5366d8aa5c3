/*
 * On a failed driver update, enables the save menu item again so the user can try once more;
 * nothing is shown to the user.
 */
package app.driver;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DriverUpdateErrorListener implements Response.ErrorListener {
    public final MenuItem item;

    public DriverUpdateErrorListener(DriverFormFragment fragment, MenuItem item) {
        this.item = item;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        item.setEnabled(true);

        if (error.networkResponse != null) {
            if (error.networkResponse.data != null) {
                final String errorString = new String(error.networkResponse.data);
            }
        }
    }
}

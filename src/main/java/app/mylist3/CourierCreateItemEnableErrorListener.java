/*
 * Re-enables the stored menu item whenever the Volley request it is attached to fails, so an
 * action that was disabled for that request can be tapped again.
 */
package app.mylist3;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class CourierCreateItemEnableErrorListener implements Response.ErrorListener {

    public final MenuItem menuItem;

    public CourierCreateItemEnableErrorListener(CourierListFormFragment fragment, MenuItem item) {
        this.menuItem = item;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Re-enabling comes first and does not depend on the error having a network response or
        // body.
        menuItem.setEnabled(true);

        if (error.networkResponse != null && error.networkResponse.data != null) {
            String responseMessage = new String(error.networkResponse.data);
        }
    }
}

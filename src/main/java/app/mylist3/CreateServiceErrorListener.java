/*
 * Volley error callback for the create-service request. It enables the menu item again so the user
 * can resubmit, then reads the raw error body when the server sent one.
 */
package app.mylist3;

import android.view.MenuItem;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class CreateServiceErrorListener implements Response.ErrorListener {

    private final MenuItem menuItem;

    public CreateServiceErrorListener(MyListServiceCreateFragment fragment, MenuItem menuItem) {
        this.menuItem = menuItem;
    }


    @Override
    public void onErrorResponse(VolleyError error) {

        menuItem.setEnabled(true);

        NetworkResponse response = error.networkResponse;
        // Transport failures such as timeouts carry no networkResponse, so this guard skips them.
        if (response != null && response.data != null) {

            new String(response.data);
        }
    }
}

/*
 * Error callback for saving the account. It re-enables the save menu item so the user can try
 * again, and it does not keep the fragment it is given.
 */
package app.account;

import android.view.MenuItem;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SaveAccountErrorListener implements Response.ErrorListener {

    public final MenuItem menuItem;

    public SaveAccountErrorListener(AccountProfileFragment fragment, MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The item is re-enabled before the response is inspected, so it comes back even when the
        // error has no network response.
        menuItem.setEnabled(true);

        NetworkResponse response = volleyError.networkResponse;
        if (response != null) {
            byte[] data = response.data;
            if (data != null) {
                String errorString = new String(data);
            }
        }
    }
    
}

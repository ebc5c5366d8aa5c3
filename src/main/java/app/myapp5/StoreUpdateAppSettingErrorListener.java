/*
 * Re-enables the save menu item when the store settings update fails, so the user can retry. When
 * a response body came back, it is turned into a string.
 */
package app.myapp5;

import android.view.MenuItem;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class StoreUpdateAppSettingErrorListener implements Response.ErrorListener {

    public final MenuItem menuItem;

    public StoreUpdateAppSettingErrorListener(MyAppStoreSettingFragment fragment, MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        menuItem.setEnabled(true);

        NetworkResponse response = error.networkResponse;
        if (response != null) {
            byte[] data = response.data; // Response body.
            if (data != null) {
                new String(data);
            }
        }
    }
}

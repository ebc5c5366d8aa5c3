/*
 * On a Volley error, re-enables the menu item that started the create request so the user can try
 * again. Any response body is turned into a string with the platform default charset.
 */
package app.mylist3;

import android.view.MenuItem;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PpobCreateErrorListener implements Response.ErrorListener {
    public final MenuItem item;

    public PpobCreateErrorListener(MyListPpobCreateFragment fragment, MenuItem item) {
        this.item = item;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        item.setEnabled(true);
        NetworkResponse response = error.networkResponse;
        if (response != null && response.data != null) {
            String message = new String(response.data);
        }
    }
}

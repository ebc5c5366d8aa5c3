/*
 * Failure callback for the layout save: it re-enables the menu item that started the save and
 * decodes any response body carried by the error with the platform default charset.
 */
package app.myapp.layout;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import android.view.MenuItem;

import com.android.volley.VolleyError;

public class PreviewSaveLayoutErrorListener implements Response.ErrorListener {

    public final MenuItem menuItem;

    public PreviewSaveLayoutErrorListener(MyAppPreviewFragment fragment,
                                   MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.menuItem.setEnabled(true);

        NetworkResponse response = error.networkResponse;

        // Volley leaves networkResponse null when no HTTP reply arrived, such as on a timeout or
        // no connection.
        if (response != null && response.data != null) {
            new String(response.data);
        }
    }
}

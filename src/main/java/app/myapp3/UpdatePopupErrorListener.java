/*
 * Error callback for the popup update. It enables the menu item again and, only when the error
 * carries a response body, logs that body at info level under the popup fragment's tag.
 */
package app.myapp3;

import android.util.Log;
import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class UpdatePopupErrorListener implements Response.ErrorListener {
    public final MenuItem item;

    public UpdatePopupErrorListener(MyAppPopupFragment fragment, MenuItem menuItem) {
        this.item = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.item.setEnabled(true);
        if (error.networkResponse == null || error.networkResponse.data == null) {
            return;
        }
        // The body bytes are decoded with the platform's default charset.
        String newResponse = new String(error.networkResponse.data);
        String str = MyAppPopupFragment.TAG;
        Log.i(MyAppPopupFragment.TAG, newResponse);
    }
}

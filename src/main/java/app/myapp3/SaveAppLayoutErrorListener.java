/*
 * When saving the app layout fails, enables the menu item again so the save can be retried; the
 * fragment argument is not stored.
 */
package app.myapp3;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SaveAppLayoutErrorListener implements Response.ErrorListener {
    public final MenuItem item;

    public SaveAppLayoutErrorListener(MyAppLayoutFragment f, MenuItem item) {
        this.item = item;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "save_my_app_layout", "ERROR", error.getMessage());
        item.setEnabled(true);
    }
}

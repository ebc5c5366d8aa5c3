/*
 * Handles a failed layout save by enabling the save menu item again, so that the user can retry.
 * The owner argument is accepted but not kept.
 */
package app.myapp3;

import com.android.volley.Response;
import android.view.MenuItem;

import com.android.volley.VolleyError;

public class SaveLayoutErrorListener implements Response.ErrorListener {
    public final MenuItem menuItem;

    public SaveLayoutErrorListener(
            MyAppLayoutFragment2 owner,
            MenuItem item
    ) {
        this.menuItem = item;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        String.format("[%s][%s] %s", 
                "save_my_app_layout", "ERROR", volleyError.getMessage());
        // The item is handed in from the save handler.
        this.menuItem.setEnabled(true);
    }
}

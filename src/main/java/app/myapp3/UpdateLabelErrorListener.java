/*
 * When the label update request fails, re-enables the menu item and the fragment's flag checkbox
 * so the change can be sent again.
 */
package app.myapp3;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class UpdateLabelErrorListener implements Response.ErrorListener {
    public final MyAppLabelFragment holder;
    public final MenuItem menuItem;

    public UpdateLabelErrorListener(MyAppLabelFragment holder, MenuItem menuItem) {
        this.holder = holder;
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "update_my_app_label", "ERROR", error.getMessage());

        menuItem.setEnabled(true);
        // The holder's views must already be bound when the error arrives.
        holder.views.flagCheckBox.setEnabled(true);
    }
}

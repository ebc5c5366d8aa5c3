/*
 * Handles a failed icon save for MyComponentCustomCreateFormFragment by closing the owner's
 * progress dialog when it is showing and enabling the menu item given at send time again.
 */
package app.mycomponent;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class CustomCreateSaveIconErrorListener implements Response.ErrorListener {
    public final MyComponentCustomCreateFormFragment owner;
    public final MenuItem item;
    public CustomCreateSaveIconErrorListener(MyComponentCustomCreateFormFragment owner, MenuItem item) {
        this.owner = owner;
        this.item = item;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        if (owner.progressDialog.isShowing()) owner.progressDialog.dismiss();
        String message = String.format("[%s][%s] %s", "save_my_component_icon", "ERROR", error.getMessage());
        // Enabling the item again lets the user retry the save after the failure.
        item.setEnabled(true);
    }
}

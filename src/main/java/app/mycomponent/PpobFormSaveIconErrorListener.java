/*
 * When an icon save request from the Ppob form fails, dismisses the owner's progress dialog if it
 * is showing and enables the save menu item again so the user can retry.
 */
package app.mycomponent;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PpobFormSaveIconErrorListener implements Response.ErrorListener {

    public final MenuItem menuItem;
    public final MyComponentPpobFormFragment owner;

    public PpobFormSaveIconErrorListener(MyComponentPpobFormFragment owner, MenuItem menuItem) {
        this.menuItem = menuItem;
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The isShowing check avoids dismissing a dialog that is already closed.
        if (owner.progressDialog.isShowing()) {
            owner.progressDialog.dismiss();
        }

        // The log line is formatted but not written.
        String.format("[%s][%s] %s", "save_my_component_icon", "ERROR", error.getMessage());
        menuItem.setEnabled(true);
    }
}

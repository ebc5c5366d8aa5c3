/*
 * Handles a failed icon save request from the link form: it closes the progress dialog if it is
 * open and re-enables the save menu item so another attempt can be made.
 */
package app.mycomponent;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SaveIconVolleyErrorListener implements Response.ErrorListener {

    public final MenuItem menuItem;
    public final MyComponentLinkFormFragment owner;

    public SaveIconVolleyErrorListener(MyComponentLinkFormFragment owner, MenuItem menuItem) {
        this.menuItem = menuItem;
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (owner.progressDialog.isShowing()) {
            owner.progressDialog.dismiss();
        }

        // The log line is formatted but not written.
        String.format("[%s][%s] %s", "save_my_component_icon", "ERROR", error.getMessage());
        // This matches SaveComponentIconListener, which also re-enables the item on its failure
        // paths.
        menuItem.setEnabled(true);
    }
}

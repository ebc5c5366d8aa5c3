/*
 * Shared error handler for icon saves from either the Ppob form or the link fragment. Each
 * constructor sets exactly one owner and leaves the other null.
 */
package app.mycomponent;

import com.android.volley.Response;
import android.view.MenuItem;

import com.android.volley.VolleyError;

public class PpobOrLinkSaveIconErrorListener implements Response.ErrorListener {

    public final PpobComponentFormFragment owner;
    public final MyComponentLinkFragment fragment;
    public final MenuItem menuItem;

    public PpobOrLinkSaveIconErrorListener(PpobComponentFormFragment owner, MenuItem menuItem) {
        this.owner    = owner;
        this.fragment = null;
        this.menuItem = menuItem;
    }

    public PpobOrLinkSaveIconErrorListener(MyComponentLinkFragment fragment, MenuItem menuItem) {
        this.owner = null;
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The null checks pick whichever owner this instance was built with, so only that owner's
        // progress dialog is dismissed.
        if (owner != null && owner.progressDialog.isShowing()) {
            owner.progressDialog.dismiss();
        }
        if (fragment != null && fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
        String momentsLogFormat = "[%s][%s] %s";
        String action = "save_my_component_icon";
        String status = "ERROR";
        String message = String.format(momentsLogFormat, action, status, error.getMessage());
        // Re-enabled for either owner so the save can be retried.
        menuItem.setEnabled(true);
    }
}

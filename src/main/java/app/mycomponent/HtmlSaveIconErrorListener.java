/*
 * When an icon save from the HTML fragment fails, dismisses the owner's progress dialog if it is
 * still showing and re-enables the menu item so saving can be retried.
 */
package app.mycomponent;

import com.android.volley.Response;
import android.view.MenuItem;

import com.android.volley.VolleyError;

public class HtmlSaveIconErrorListener implements Response.ErrorListener {

    public final MyComponentHtmlFragment owner;
    public final MenuItem menuItem;

    public HtmlSaveIconErrorListener(MyComponentHtmlFragment owner, MenuItem menuItem) {
        this.owner    = owner;
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (owner.progressDialog.isShowing()) {
            owner.progressDialog.dismiss();
        }
        String momentsLogFormat = "[%s][%s] %s";
        String action = "save_my_component_icon";
        String status = "ERROR";
        String message = String.format(momentsLogFormat, action, status, error.getMessage());
        // Done last, so the item comes back even when the error has no message and the format just
        // yields "null".
        menuItem.setEnabled(true);
    }
}

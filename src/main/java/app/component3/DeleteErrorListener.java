/*
 * Error callback for the delete request: it only re-enables the menu item so the user can try
 * again, and it does not keep the fragment argument.
 */
package app.component3;

import android.view.MenuItem;

import com.android.volley.Response;

import com.android.volley.VolleyError;

public class DeleteErrorListener implements Response.ErrorListener {
    public final MenuItem menuItem;

    public DeleteErrorListener(CtaFormFragment fragment, MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "delete_cta", "ERROR", error.getMessage());
        this.menuItem.setEnabled(true);
    }
}

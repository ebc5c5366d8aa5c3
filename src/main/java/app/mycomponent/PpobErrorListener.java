/*
 * Handles a failed PPOB create request. AppUtils.showVolleyError presents the error in the owner's
 * context under the create_my_component_ppob tag, and the menu item is then re-enabled.
 */
package app.mycomponent;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util2.AppUtils;

/**
 * The owner is kept for the error message. The menu item allows another submit.
 */
public class PpobErrorListener implements Response.ErrorListener {

    public final MyComponentPpobFormFragment owner;
    public final MenuItem menuItem;

    public PpobErrorListener(MyComponentPpobFormFragment owner, MenuItem menuItem) {
        this.owner = owner;
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Object[] messageArgs;
        messageArgs = new Object[]{"create_my_component_ppob", "ERROR",
                error.getMessage()};
        String.format("[%s][%s] %s", messageArgs);
        AppUtils.showVolleyError(owner.getContext(), error, "create_my_component_ppob");
        // This listener has no branches, so the menu item is re-enabled for every error it
        // receives.
        this.menuItem.setEnabled(true);
    }
}
